/*
 * Runs after the profile document is stored: it tries to save the email and password for biometric
 * login, warns without stopping if that fails, then opens MainActivity as a fresh task and
 * finishes registration.
 */
package app.handlers

import android.content.Intent
import com.sistema.rumberoextremoapp.MainActivity
import com.sistema.rumberoextremoapp.RegisterActivity

/**
 * Success callback for the Firestore user-profile write.
 */
class RegisterSuccessCallback(
    private val activity: RegisterActivity,
    private val email: String,
    private val password: String
) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        if (!activity.biometricAuthManager.saveCredentials(email, password)) {
            // Show toast but continue normal flow for registration.
            activity.showToast("Advertencia: No se pudieron guardar las credenciales para huella digital")
        }
        activity.showToast("Registro exitoso - Usuario frecuente")
        Intent(activity, MainActivity::class.java).apply {
            // Clearing the task drops registration and any earlier screens, so back does not
            // return to them.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.also { activity.startActivity(it) }
        activity.finish()
    }
}
