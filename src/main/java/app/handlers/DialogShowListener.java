package app.handlers;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseUser;
import com.sistema.rumberoextremoapp.SettingsActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final TextInputEditText newPasswordInput;
    public final TextInputEditText currentPasswordInput;
    public final TextInputEditText confirmPasswordInput;
    public final SettingsActivity activity;
    public final FirebaseUser user;

    /**
     * Parameters arrive as current, new, confirm password, which differs from the field declaration
     * order, so callers must follow the parameter list.
     */
    public DialogShowListener(TextInputEditText currentPasswordInput, TextInputEditText newPasswordInput, TextInputEditText confirmPasswordInput, SettingsActivity activity, AlertDialog dialog, FirebaseUser user) {
        this.dialog = dialog;
        this.currentPasswordInput = currentPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.activity = activity;
        this.user = user;
    }

    /**
     * The click listener is attached only once the dialog is shown. Each showing installs a new
     * ChangePasswordClickListener over the same inputs, activity and user.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ChangePasswordClickListener(
                this.currentPasswordInput, this.newPasswordInput, this.confirmPasswordInput, this.activity,
                this.dialog, this.user));
    }
}
