package app.handlers;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseUser;
import com.sistema.rumberoextremoapp.SettingsActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialogComponent;
    public final TextInputEditText newPasswordInput;
    public final TextInputEditText currentPasswordInput;
    public final TextInputEditText confirmPasswordInput;
    public final SettingsActivity activity;
    public final FirebaseUser profileStore;

    /**
     * Parameters arrive as current, new, confirm password, which differs from the field declaration
     * order, so callers must follow the parameter list.
     */
    public DialogShowListener(TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, SettingsActivity settingsActivity, AlertDialog dialog, FirebaseUser store) {
        this.dialogComponent = dialog;
        this.currentPasswordInput = textInputEditText;
        this.newPasswordInput = textInputEditText2;
        this.confirmPasswordInput = textInputEditText3;
        this.activity = settingsActivity;
        this.profileStore = store;
    }

    /**
     * The click listener is attached only once the dialog is shown. Each showing installs a new
     * ChangePasswordClickListener over the same inputs, activity and store.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialogBindings = this.dialogComponent;
        dialogBindings.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ChangePasswordClickListener(
                this.currentPasswordInput, this.newPasswordInput, this.confirmPasswordInput, this.activity,
                dialogBindings, this.profileStore));
    }
}
