/*
 * Validates the three password fields of the change-password dialog and, when they pass,
 * reauthenticates the signed-in user with their email and current password before handing the new
 * password to ChangePasswordCompleteCallback together with the dialog. A failed check only shows a
 * toast, and this listener never closes the dialog itself.
 */
package app.handlers

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.callbacks.ChangePasswordCompleteCallback
import app.util.TextFieldUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseUser
import com.sistema.rumberoextremoapp.SettingsActivity

/**
 * Click listener for the change-password dialog: validates the fields and reauthenticates the user.
 */
class ChangePasswordClickListener(
    private val currentPasswordField: TextInputEditText,
    private val newPasswordField: TextInputEditText,
    private val confirmPasswordField: TextInputEditText,
    private val activity: SettingsActivity,
    private val dialog: AlertDialog,
    private val user: FirebaseUser
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentPassword = TextFieldUtils.readText(currentPasswordField)
        val newPassword = TextFieldUtils.readText(newPasswordField)
        val confirmPassword = TextFieldUtils.readText(confirmPasswordField)

        // Checks run in order and the first failing one wins: new "abcdef" with confirm "abcdeg"
        // shows the mismatch message, while "abc" with "abc" matches and then fails the
        // six-character minimum.
        when {
            currentPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty() -> {
                Toast.makeText(activity, "Todos los campos son obligatorios", Toast.LENGTH_SHORT).show()
            }
            newPassword != confirmPassword -> {
                Toast.makeText(activity, "Las contraseñas no coinciden", Toast.LENGTH_SHORT).show()
            }
            newPassword.length < 6 -> {
                Toast.makeText(activity, "La contraseña debe tener al menos 6 caracteres", Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Throws NullPointerException if the account has no email, since the credential is
                // built from it.
                val currentEmail = user.email!!
                val credential = EmailAuthProvider.getCredential(currentEmail, currentPassword)
                // Reauthentication is asynchronous, so onClick returns before it completes.
                val reauthFuture = user.reauthenticate(credential)

                reauthFuture
                    .addOnCompleteListener(
                        ChangePasswordCompleteCallback(user, newPassword, activity, dialog)
                    )
            }
        }
    }
}
