/*
 * Handles the result of a fingerprint prompt, chosen by kind. Kind 0 is the success path: it reads
 * saved credentials from the activity's biometric manager and signs in with them, and
 * SignInCompleteListener mode 2 handles the result. Any other kind only shows a toast saying the
 * fingerprint was not recognised.
 */
package app.handlers

import android.widget.Toast
import app.callbacks.SignInCompleteListener
import com.sistema.rumberoextremoapp.LoginActivity

class BiometricLoginCallback(val activity: LoginActivity, val kind: Int) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
0 -> {
                val biometricAuthManager = activity.biometricAuthManager
                val credentials = biometricAuthManager.savedCredentials()
                // With no saved credentials no sign-in is tried, and a toast says so.
                if (credentials != null) {
                    val (email, password) = credentials
// Usar las credenciales para iniciar sesión
                    activity.auth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(activity, SignInCompleteListener(activity, 2))
} else {
                    Toast.makeText(
                        activity,
                        "No se encontraron credenciales guardadas",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
else -> Toast.makeText(
                activity,
                "Huella no reconocida",
                Toast.LENGTH_SHORT
            ).show()
}
}
}
