package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the store layout, fragment_store (StoreFragment, which creates this empty and fills the fields after
 * looking the views up). StoreCallback calls the message text {@link #getErrorText() errorText}.
 */
public final class StoreBinding {
    public TextView textAllyTitle;
    public MaterialButton buttonShowAll;
    public TextView textMessage;
    public TextView textCategoriesEmpty;
    public ProgressBar progressBar;
    public RecyclerView recyclerAllies;
    public RecyclerView recyclerCategories;
    public SearchView searchView;

    public TextView getErrorText() {
        return textMessage;
    }
}
