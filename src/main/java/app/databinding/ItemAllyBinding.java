/*
 * Groups the views of one ally row: a CardView root with a logo image and seven text views, each
 * set once in a final field by the constructor. No lookup happens here, so the caller must find
 * and pass every view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding of a store ally row, item_ally (AllyAdapter looks the views up itself). */
public final class ItemAllyBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final ImageView allyLogo;
    @NonNull
    public final TextView allyAddress;
    @NonNull
    public final TextView allyCategory;
    @NonNull
    public final TextView allyName;
    @NonNull
    public final TextView allyPhone;
    @NonNull
    public final TextView allyRating;
    @NonNull
    public final TextView allyRif;
    @NonNull
    public final TextView allyStatus;

    /**
     * Seven parameters share the TextView type, so swapping two still compiles but shows, say, the
     * phone in the name view. Keep the order address, category, name, phone, rating, rif, status.
     */
    public ItemAllyBinding(@NonNull CardView rootView, @NonNull ImageView allyLogo, @NonNull TextView allyAddress,
            @NonNull TextView allyCategory, @NonNull TextView allyName, @NonNull TextView allyPhone,
            @NonNull TextView allyRating, @NonNull TextView allyRif, @NonNull TextView allyStatus) {
        this.rootView = rootView;
        this.allyLogo = allyLogo;
        this.allyAddress = allyAddress;
        this.allyCategory = allyCategory;
        this.allyName = allyName;
        this.allyPhone = allyPhone;
        this.allyRating = allyRating;
        this.allyRif = allyRif;
        this.allyStatus = allyStatus;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
