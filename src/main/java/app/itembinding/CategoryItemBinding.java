/*
 * Holds the views of one category row in final fields that the constructor sets once: a CardView
 * root, the header and subcategory containers, two images, the nested list and the name text. It
 * shows, hides and fills nothing itself.
 */
package app.itembinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of a store category row, item_category (CategoryAdapter looks the views up itself). */
public final class CategoryItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    /** The clickable header row. */
    @NonNull
    public final LinearLayout headerLayout;
    /** Holds the nested subcategory list; shown when the row is expanded. */
    @NonNull
    public final LinearLayout subcategoryLayout;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final ImageView iconView;
    /**
     * A nested RecyclerView shows no items until the binding code gives it a layout manager and an
     * adapter.
     */
    @NonNull
    public final RecyclerView subcategoryRecycler;
    @NonNull
    public final TextView nameView;

    /**
     * The two LinearLayout and the two ImageView parameters share types, so a swapped pair
     * compiles but binds the wrong view.
     */
    public CategoryItemBinding(@NonNull CardView rootView, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout subcategoryLayout, @NonNull ImageView arrowView, @NonNull ImageView iconView,
            @NonNull RecyclerView subcategoryRecycler, @NonNull TextView nameView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.subcategoryLayout = subcategoryLayout;
        this.arrowView = arrowView;
        this.iconView = iconView;
        this.subcategoryRecycler = subcategoryRecycler;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
