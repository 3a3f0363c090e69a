/*
 * Holds the card payment form's views: a payment method dropdown, and four inputs for cardholder,
 * card number, CVV and expiry, each with its own TextInputLayout. It also holds a summary text, a
 * title and the submit button. There is no inflate or bind, so each field is simply the reference
 * passed to the constructor. getRoot returns the ConstraintLayout given as root.
 */
package databinding;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the card payment layout, fragment_card_payment (CardPaymentFragment, which looks the views up
 * itself and builds this with the constructor).
 */
public final class FragmentCardPaymentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AutoCompleteTextView paymentMethodInput;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText cardholderInput;
    @NonNull
    public final TextInputEditText cardNumberInput;
    @NonNull
    public final TextInputEditText cvvInput;
    @NonNull
    public final TextInputEditText expiryInput;
    @NonNull
    public final TextInputLayout cardholderLayout;
    @NonNull
    public final TextInputLayout cardNumberLayout;
    @NonNull
    public final TextInputLayout cvvLayout;
    @NonNull
    public final TextInputLayout expiryLayout;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView titleText;

    /**
     * Nothing checks the arguments, and the parameter order mixes inputs and layouts. A caller
     * must pair each input with its own layout, e.g. cvvInput with cvvLayout. Two inputs swapped
     * by mistake still compile because their types match.
     */
    public FragmentCardPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull AutoCompleteTextView paymentMethodInput,
            @NonNull MaterialButton submitButton, @NonNull TextInputEditText cardholderInput,
            @NonNull TextInputEditText cardNumberInput, @NonNull TextInputEditText cvvInput,
            @NonNull TextInputEditText expiryInput, @NonNull TextInputLayout cardholderLayout,
            @NonNull TextInputLayout cardNumberLayout, @NonNull TextInputLayout cvvLayout,
            @NonNull TextInputLayout expiryLayout, @NonNull TextView summaryText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.paymentMethodInput = paymentMethodInput;
        this.submitButton = submitButton;
        this.cardholderInput = cardholderInput;
        this.cardNumberInput = cardNumberInput;
        this.cvvInput = cvvInput;
        this.expiryInput = expiryInput;
        this.cardholderLayout = cardholderLayout;
        this.cardNumberLayout = cardNumberLayout;
        this.cvvLayout = cvvLayout;
        this.expiryLayout = expiryLayout;
        this.summaryText = summaryText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that was passed in, with no lookup.
        return rootView;
    }
}
