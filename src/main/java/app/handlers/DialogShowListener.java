package app.handlers;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseUser;
import com.sistema.rumberoextremoapp.SettingsActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final g.f_2 dialogComponent;
    public final TextInputEditText emailInput;
    public final TextInputEditText nameInput;
    public final TextInputEditText phoneInput;
    public final SettingsActivity activity;
    public final FirebaseUser profileStore;

    /**
     * Parameters arrive as name, email, phone, which differs from the field declaration order, so
     * callers must follow the parameter list.
     */
    public DialogShowListener(TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, SettingsActivity settingsActivity, g.f_2 dialog, FirebaseUser store) {
        this.dialogComponent = dialog;
        this.nameInput = textInputEditText;
        this.emailInput = textInputEditText2;
        this.phoneInput = textInputEditText3;
        this.activity = settingsActivity;
        this.profileStore = store;
    }

    /**
     * The click listener is attached only once the dialog is shown. Each showing installs a new
     * ButtonClickListener over the same inputs, activity and store.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        g.f_2 dialogBindings = this.dialogComponent;
        dialogBindings.f.i.setOnClickListener(new ButtonClickListener(
                this.nameInput, this.emailInput, this.phoneInput, this.activity, dialogBindings, this.profileStore));
    }
}
