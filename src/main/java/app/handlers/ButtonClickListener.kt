package app.handlers

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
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
    dialog: AlertDialog,
    user: j3.m_2,
) : View.OnClickListener by ChangePasswordClickListener(
    currentPasswordField, newPasswordField, confirmPasswordField, activity, dialog, user
)
