package app.handlers

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseUser
import com.sistema.rumberoextremoapp.SettingsActivity

/**
 * The change-password button listener under the name DialogShowListener installs: it is
 * ChangePasswordClickListener for the dialog's three fields and the signed-in user.
 */
class ButtonClickListener(
    currentPasswordField: TextInputEditText,
    newPasswordField: TextInputEditText,
    confirmPasswordField: TextInputEditText,
    activity: SettingsActivity,
    dialog: g.f_2,
    user: FirebaseUser,
) : View.OnClickListener by ChangePasswordClickListener(
    currentPasswordField, newPasswordField, confirmPasswordField, activity, dialog, user
)
