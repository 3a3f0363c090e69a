/*
 * Binds the ally detail screen's views: logo, names, RIF, description, contact lines, product
 * carousel with its tab indicator and empty-image text, progress bar and pay button. inflate
 * inflates fragment_ally_detail without attaching it and adds it to parent only when asked. bind
 * then casts the root to ScrollView and resolves each of the fifteen child ids through need. need
 * throws as soon as an id is missing, so a binding that exists always has every field filled.
 */
package com.sistema.rumberoextremoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.sistema.rumberoextremoapp.R;

/**
 * View binding of the ally detail layout, fragment_ally_detail (AllyDetailFragment).
 */
public final class AllyDetailBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final ImageView ivFeaturedLogo;
    @NonNull
    public final TextView tvStoreName;
    /** Shows the ally's discount. */
    @NonNull
    public final TextView tvFeaturedName;
    @NonNull
    public final TextView tvStoreRif;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvContactPhone;
    @NonNull
    public final TextView tvContactAddress;
    @NonNull
    public final TextView tvContactWebsite;
    @NonNull
    public final TextView tvProductsLabel;
    @NonNull
    public final CardView cardProductCarousel;
    @NonNull
    public final ViewPager2 vpProductCarousel;
    @NonNull
    public final TabLayout tabIndicator;
    @NonNull
    public final TextView tvNoProductImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialButton btnPayNow;

    /**
     * Private, so instances come only from bind, after need has checked every view.
     */
    private AllyDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView ivFeaturedLogo,
            @NonNull TextView tvStoreName, @NonNull TextView tvFeaturedName, @NonNull TextView tvStoreRif,
            @NonNull TextView tvDescription, @NonNull TextView tvContactPhone, @NonNull TextView tvContactAddress,
            @NonNull TextView tvContactWebsite, @NonNull TextView tvProductsLabel,
            @NonNull CardView cardProductCarousel, @NonNull ViewPager2 vpProductCarousel,
            @NonNull TabLayout tabIndicator, @NonNull TextView tvNoProductImage, @NonNull ProgressBar progressBar,
            @NonNull MaterialButton btnPayNow) {
        this.rootView = rootView;
        this.ivFeaturedLogo = ivFeaturedLogo;
        this.tvStoreName = tvStoreName;
        this.tvFeaturedName = tvFeaturedName;
        this.tvStoreRif = tvStoreRif;
        this.tvDescription = tvDescription;
        this.tvContactPhone = tvContactPhone;
        this.tvContactAddress = tvContactAddress;
        this.tvContactWebsite = tvContactWebsite;
        this.tvProductsLabel = tvProductsLabel;
        this.cardProductCarousel = cardProductCarousel;
        this.vpProductCarousel = vpProductCarousel;
        this.tabIndicator = tabIndicator;
        this.tvNoProductImage = tvNoProductImage;
        this.progressBar = progressBar;
        this.btnPayNow = btnPayNow;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must not be null, or addView throws. Inflating detached
     * and adding afterwards keeps the returned root as the layout's ScrollView rather than parent.
     */
    @NonNull
    public static AllyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ally_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllyDetailBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the root is not a ScrollView. Arguments are
        // evaluated left to right, so when several ids are missing, the first one in this list is
        // the one reported.
        return new AllyDetailBinding((ScrollView) rootView, need(rootView, R.id.ivFeaturedLogo),
                need(rootView, R.id.tvStoreName), need(rootView, R.id.tvFeaturedName), need(rootView, R.id.tvStoreRif),
                need(rootView, R.id.tvDescription), need(rootView, R.id.tvContactPhone),
                need(rootView, R.id.tvContactAddress), need(rootView, R.id.tvContactWebsite),
                need(rootView, R.id.tvProductsLabel), need(rootView, R.id.cardProductCarousel),
                need(rootView, R.id.vpProductCarousel), need(rootView, R.id.tabIndicator),
                need(rootView, R.id.tvNoProductImage), need(rootView, R.id.progressBar),
                need(rootView, R.id.btnPayNow));
    }

    /**
     * The generic return lets each call infer its view type from the constructor parameter. The
     * cast is unchecked, so an id that names a view of another class fails with ClassCastException
     * at the call in bind.
     */
    private static <T extends View> T need(View rootView, int id) {
        // findChildViewById searches the descendants of rootView, never rootView itself, and
        // returns null when rootView is not a ViewGroup.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full name, e.g. com.sistema.rumberoextremoapp:id/btnPayNow
            // when the pay button is absent.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
