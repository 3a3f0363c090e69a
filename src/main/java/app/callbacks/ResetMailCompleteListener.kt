package app.callbacks

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sistema.rumberoextremoapp.ResetPasswordActivity

/**
 * Completion of the password-reset mail sent to [email] (ResetPasswordClickListener, kind 4): on
 * success it says so and closes the screen; on failure the screen stays with the error shown.
 */
class ResetMailCompleteListener(
    private val kind: Int,
    private val activity: ResetPasswordActivity,
    private val email: String,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Toast.makeText(activity, "Se envió un correo a $email para restablecer tu contraseña", Toast.LENGTH_LONG).show()
            activity.finish()
        } else {
            Toast.makeText(activity, "Error: ${task.exception?.message}", Toast.LENGTH_LONG).show()
        }
    }
}
