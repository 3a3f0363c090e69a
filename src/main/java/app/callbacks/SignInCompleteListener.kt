package app.callbacks

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.sistema.rumberoextremoapp.LoginActivity

/**
 * Completion of a sign-in on LoginActivity. Kind 2 is the fingerprint sign-in with the saved
 * credentials; kind 3 is the e-mail sign-in, whose credentials are saved
 * for the next fingerprint login. Success opens Main; a failure shows its reason.
 */
class SignInCompleteListener(
    private val activity: LoginActivity,
    private val email: String?,
    private val password: String?,
    private val kind: Int,
) : OnCompleteListener<AuthResult> {

    constructor(activity: LoginActivity, kind: Int) : this(activity, null, null, kind)

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            if (kind == 3 && email != null && password != null) {
                activity.biometricAuthManager.saveCredentials(email, password)
            }
            activity.navigateToHome()
        } else {
            val reason = task.exception?.message ?: "Error desconocido"
            Toast.makeText(activity, "Error al iniciar sesión: $reason", Toast.LENGTH_SHORT).show()
        }
    }
}
