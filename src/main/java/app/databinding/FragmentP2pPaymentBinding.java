/*
 * Holds the views of the P2P payment layout in final fields that the constructor fills once. It
 * finds no views itself, so whoever builds it must pass each one, and getRoot returns the
 * ScrollView as the binding's root.
 */
package app.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout fragment_p2p_payment (P2pPaymentDetailsFragment, which looks the views up itself and
 * builds this with the constructor).
 */
public final class FragmentP2pPaymentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final MaterialButton validateButton;
    @NonNull
    public final TextInputEditText referenceInput;
    @NonNull
    public final TextInputLayout referenceLayout;
    @NonNull
    public final TextView detailsText;

    public FragmentP2pPaymentBinding(@NonNull ScrollView rootView, @NonNull MaterialButton validateButton,
            @NonNull TextInputEditText referenceInput, @NonNull TextInputLayout referenceLayout,
            @NonNull TextView detailsText) {
        this.rootView = rootView;
        this.validateButton = validateButton;
        this.referenceInput = referenceInput;
        this.referenceLayout = referenceLayout;
        this.detailsText = detailsText;
    }

    /**
     * Narrows the View return type of ViewBinding to ScrollView.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
