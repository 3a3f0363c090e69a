/*
 * Binds the chat screen's views: geminiButton and deepSeekButton, a bot label, the message list, a
 * progress bar, the input field, and the send, help, share, attach, clear and cancel buttons.
 * inflate inflates fragment_chat without attaching it and adds it to parent when asked. bind casts
 * the root to LinearLayout and resolves each of the twelve child ids through need. need throws a
 * NullPointerException naming a missing id, so a finished binding never has a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.sistema.rumberoextremoapp.R;

/**
 * View binding of the AI chat layout, fragment_chat (ChatFragment).
 */
public final class FragmentChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton geminiButton;
    @NonNull
    public final MaterialButton deepSeekButton;
    @NonNull
    public final TextView bot;
    @NonNull
    public final RecyclerView messagesRecyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final EditText mensajeInput;
    @NonNull
    public final MaterialButton sendButton;
    @NonNull
    public final MaterialButton helpButton;
    @NonNull
    public final MaterialButton shareButton;
    @NonNull
    public final MaterialButton attachButton;
    @NonNull
    public final MaterialButton clearButton;
    @NonNull
    public final MaterialButton cancelButton;

    /**
     * Private, so the only way in is bind, after each view has passed need.
     */
    private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton geminiButton,
            @NonNull MaterialButton deepSeekButton, @NonNull TextView bot, @NonNull RecyclerView messagesRecyclerView,
            @NonNull ProgressBar progressBar, @NonNull EditText mensajeInput, @NonNull MaterialButton sendButton,
            @NonNull MaterialButton helpButton, @NonNull MaterialButton shareButton,
            @NonNull MaterialButton attachButton, @NonNull MaterialButton clearButton,
            @NonNull MaterialButton cancelButton) {
        this.rootView = rootView;
        this.geminiButton = geminiButton;
        this.deepSeekButton = deepSeekButton;
        this.bot = bot;
        this.messagesRecyclerView = messagesRecyclerView;
        this.progressBar = progressBar;
        this.mensajeInput = mensajeInput;
        this.sendButton = sendButton;
        this.helpButton = helpButton;
        this.shareButton = shareButton;
        this.attachButton = attachButton;
        this.clearButton = clearButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. Inflating detached and then calling
     * addView keeps the returned root as the LinearLayout of fragment_chat rather than parent.
     */
    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException. With several ids missing,
        // the error names the first in this order, so geminiButton is reported before
        // cancelButton.
        return new FragmentChatBinding((LinearLayout) rootView, need(rootView, R.id.geminiButton),
                need(rootView, R.id.deepSeekButton), need(rootView, R.id.bot),
                need(rootView, R.id.messagesRecyclerView), need(rootView, R.id.progressBar),
                need(rootView, R.id.mensajeInput), need(rootView, R.id.sendButton), need(rootView, R.id.helpButton),
                need(rootView, R.id.shareButton), need(rootView, R.id.attachButton), need(rootView, R.id.clearButton),
                need(rootView, R.id.cancelButton));
    }

    /**
     * The cast to T is unchecked here. A view of the wrong class under an id therefore fails with
     * ClassCastException where bind passes it to the constructor.
     */
    private static <T extends View> T need(View rootView, int id) {
        // Only descendants of rootView are searched. A view whose id sits on the root itself would
        // not be found.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message carries the full resource name, e.g.
            // com.sistema.rumberoextremoapp:id/sendButton, so the missing view can be found in
            // fragment_chat.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
