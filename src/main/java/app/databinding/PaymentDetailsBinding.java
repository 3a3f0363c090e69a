/*
 * Builds the payment form's binding from the layout. inflate creates the view tree; bind casts its
 * root to a ScrollView and looks up each of the seventeen child views by id through need; the
 * private constructor stores them in final fields. The first id not found stops the build with a
 * NullPointerException that names it. A layout edit that drops or renames one of these ids
 * therefore fails as soon as the binding is made, not when the view is first used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sistema.rumberoextremoapp.R;

/**
 * View binding of the C2P ("Pago Móvil") layout, fragment_mobile_payment (MobilePaymentDetailsFragment).
 */
public final class PaymentDetailsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final AutoCompleteTextView issuerBankInput;
    @NonNull
    public final TextInputLayout issuerBankLayout;
    @NonNull
    public final TextInputEditText payerPhoneInput;
    @NonNull
    public final TextInputLayout payerPhoneLayout;
    @NonNull
    public final TextInputEditText receiverPhoneInput;
    @NonNull
    public final TextInputLayout receiverPhoneLayout;
    @NonNull
    public final TextInputEditText documentInput;
    @NonNull
    public final TextInputLayout documentLayout;
    @NonNull
    public final AutoCompleteTextView originBankInput;
    @NonNull
    public final TextInputLayout originBankLayout;
    @NonNull
    public final TextInputEditText dateInput;
    @NonNull
    public final TextInputLayout dateLayout;
    @NonNull
    public final TextInputEditText tokenInput;
    @NonNull
    public final TextInputLayout tokenLayout;
    @NonNull
    public final MaterialButton confirmButton;

    /**
     * Private, so every instance comes from bind and holds only views that were found.
     */
    private PaymentDetailsBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
            @NonNull TextView summaryText, @NonNull AutoCompleteTextView issuerBankInput,
            @NonNull TextInputLayout issuerBankLayout, @NonNull TextInputEditText payerPhoneInput,
            @NonNull TextInputLayout payerPhoneLayout, @NonNull TextInputEditText receiverPhoneInput,
            @NonNull TextInputLayout receiverPhoneLayout, @NonNull TextInputEditText documentInput,
            @NonNull TextInputLayout documentLayout, @NonNull AutoCompleteTextView originBankInput,
            @NonNull TextInputLayout originBankLayout, @NonNull TextInputEditText dateInput,
            @NonNull TextInputLayout dateLayout, @NonNull TextInputEditText tokenInput,
            @NonNull TextInputLayout tokenLayout, @NonNull MaterialButton confirmButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.issuerBankInput = issuerBankInput;
        this.issuerBankLayout = issuerBankLayout;
        this.payerPhoneInput = payerPhoneInput;
        this.payerPhoneLayout = payerPhoneLayout;
        this.receiverPhoneInput = receiverPhoneInput;
        this.receiverPhoneLayout = receiverPhoneLayout;
        this.documentInput = documentInput;
        this.documentLayout = documentLayout;
        this.originBankInput = originBankInput;
        this.originBankLayout = originBankLayout;
        this.dateInput = dateInput;
        this.dateLayout = dateLayout;
        this.tokenInput = tokenInput;
        this.tokenLayout = tokenLayout;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so the root still gets layout parameters from
        // parent; the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_mobile_payment, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both entry points end in bind, so inflate and bind fail the same way on a missing view.
        return bind(root);
    }

    @NonNull
    public static PaymentDetailsBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so a root that is not a ScrollView throws
        // ClassCastException before any lookup. A layout missing both titleText and tokenInput
        // reports titleText.
        return new PaymentDetailsBinding((ScrollView) rootView, need(rootView, R.id.titleText),
                need(rootView, R.id.summaryText), need(rootView, R.id.issuerBankInput),
                need(rootView, R.id.issuerBankLayout), need(rootView, R.id.payerPhoneInput),
                need(rootView, R.id.payerPhoneLayout), need(rootView, R.id.receiverPhoneInput),
                need(rootView, R.id.receiverPhoneLayout), need(rootView, R.id.documentInput),
                need(rootView, R.id.documentLayout), need(rootView, R.id.originBankInput),
                need(rootView, R.id.originBankLayout), need(rootView, R.id.dateInput), need(rootView, R.id.dateLayout),
                need(rootView, R.id.tokenInput), need(rootView, R.id.tokenLayout), need(rootView, R.id.confirmButton));
    }

    /**
     * T is inferred from the constructor parameter each call fills. A view found with the wrong
     * class therefore fails as a ClassCastException in bind, not with the missing-view message.
     */
    private static <T extends View> T need(View rootView, int id) {
        // Null when no view under rootView carries the id.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the id's full name with package, type and entry, so the
            // message points at the absent view.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
