package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a row with a main and a secondary text: a user's chat message (item_message_user: message,
 * time) and a subcategory row (item_subcategory: name, count). The adapters look the views up themselves.
 */
public final class TextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView primaryText;

    public TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView secondaryText,
            @NonNull TextView primaryText) {
        this.rootView = rootView;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
