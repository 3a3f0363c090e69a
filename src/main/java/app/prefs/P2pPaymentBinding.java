package app.prefs;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout fragment_p2p_payment (P2pPaymentDetailsFragment, which looks the views up itself and
 * builds this with the constructor). {@link #reference} is ViewClickListener's name for {@link #referenceInput}.
 */
public final class P2pPaymentBinding implements ViewBinding {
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
    @NonNull
    public final TextInputEditText reference;

    public P2pPaymentBinding(@NonNull ScrollView rootView, @NonNull MaterialButton validateButton,
            @NonNull TextInputEditText referenceInput, @NonNull TextInputLayout referenceLayout,
            @NonNull TextView detailsText) {
        this.rootView = rootView;
        this.validateButton = validateButton;
        this.referenceInput = referenceInput;
        this.referenceLayout = referenceLayout;
        this.detailsText = detailsText;
        this.reference = referenceInput;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
