package layouts;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of the profile layout, fragment_profile (ProfileFragment, which looks the views up itself and
 * builds this with the constructor). The buttons keep the names
 * ProfileFragment gives them; the texts and the avatar carry the names UserLookupCallback fills them by.
 */
public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /** Opens edit profile. */
    @NonNull
    public final MaterialButton btnChat;
    /** Signs out. */
    @NonNull
    public final MaterialButton btnInvite;
    /** Shows the privacy policy. */
    @NonNull
    public final MaterialButton btnBcv;
    /** Opens settings. */
    @NonNull
    public final MaterialButton btnCalculadora;
    /** Shows the terms and conditions. */
    @NonNull
    public final MaterialButton btnTermsPolicies;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ShapeableImageView ivProfile;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvIdentification;
    @NonNull
    public final TextView tvPhone;

    public FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnChat,
            @NonNull MaterialButton btnInvite, @NonNull MaterialButton btnBcv, @NonNull MaterialButton btnCalculadora,
            @NonNull MaterialButton btnTermsPolicies, @NonNull TextView tvName, @NonNull ShapeableImageView ivProfile,
            @NonNull TextView tvAddress, @NonNull TextView tvAge, @NonNull TextView tvEmail,
            @NonNull TextView tvIdentification, @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.btnChat = btnChat;
        this.btnInvite = btnInvite;
        this.btnBcv = btnBcv;
        this.btnCalculadora = btnCalculadora;
        this.btnTermsPolicies = btnTermsPolicies;
        this.tvName = tvName;
        this.ivProfile = ivProfile;
        this.tvAddress = tvAddress;
        this.tvAge = tvAge;
        this.tvEmail = tvEmail;
        this.tvIdentification = tvIdentification;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
