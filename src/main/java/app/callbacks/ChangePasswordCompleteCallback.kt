package app.callbacks

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseUser
import com.sistema.rumberoextremoapp.SettingsActivity

/**
 * Completion of the re-authentication in the change-password dialog: once the current password
 * is confirmed the new one is set and the dialog closes; a wrong current password keeps it open.
 */
class ChangePasswordCompleteCallback(
    private val user: FirebaseUser,
    private val newPassword: String,
    private val activity: SettingsActivity,
    private val dialog: AlertDialog,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (!task.isSuccessful) {
            Toast.makeText(activity, "La contraseña actual es incorrecta", Toast.LENGTH_SHORT).show()
            return
        }
        user.updatePassword(newPassword).addOnCompleteListener { update ->
            if (update.isSuccessful) {
                Toast.makeText(activity, "Contraseña actualizada", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            } else {
                Toast.makeText(activity, "Error: ${update.exception?.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
