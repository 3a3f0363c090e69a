package app.chatbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of an AI chat message, item_message_ai (ChatAdapter looks the views up itself). */
public final class AiBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView modelLabel;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView messageText;

    /** kind: a number ChatAdapter passes along (3); nothing reads it. */
    public AiBinding(@NonNull LinearLayout container, @NonNull LinearLayout actionLayout, @NonNull TextView modelLabel,
            @NonNull TextView timeText, @NonNull TextView messageText, int kind) {
        this.container = container;
        this.actionLayout = actionLayout;
        this.modelLabel = modelLabel;
        this.timeText = timeText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return container;
    }
}
