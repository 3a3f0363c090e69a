/*
 * Routes each login-screen button to its action by kind. Kind 0 signs in with the typed email and
 * password, and kind 1 starts a fingerprint prompt. Kinds 2 to 4 open the reset-password,
 * recover-username and register screens, and any other kind enters guest mode and goes home. All
 * state lives in the LoginActivity, so the listener keeps only the activity and kind. The
 * fingerprint path wires BiometricLoginCallback and AuthCallbackHandler into a
 * FingerprintLoginCallback before it builds and shows the prompt.
 */
package app.handlers

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import app.callbacks.SignInCompleteListener
import app.ui.FingerprintLoginCallback
import com.sistema.rumberoextremoapp.LoginActivity
import com.sistema.rumberoextremoapp.RecoverUsernameActivity
import com.sistema.rumberoextremoapp.RegisterActivity
import com.sistema.rumberoextremoapp.ResetPasswordActivity

class LoginClickListener(val activity: LoginActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val email = activity.etEmail.text.toString().trim()
                // Both fields are trimmed before the checks, so " abcde " has length 5 and fails
                // the six-character rule. The email must be non-empty and match the platform email
                // pattern.
                val password = activity.etPassword.text.toString().trim()
// Primero validamos el formato del email y la longitud mínima de la contraseña
                if (email.isNotEmpty() &&
                    android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches() &&
                    password.length >= 6
                ) {
// Validaciones pasadas, intentamos autenticar
                    activity.auth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(activity, SignInCompleteListener(activity, email, password, 3))
                } else {
// Mostramos el error de validación
                    Toast.makeText(
                        activity,
                        "Por favor, ingresa un email válido y una contraseña de al menos 6 caracteres.",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
1 -> {
                val biometricAuthManager = activity.biometricAuthManager
                // The prompt is hosted by the manager's own activity, not by this LoginActivity
                // directly, and the cast throws if that activity is not an AppCompatActivity.
                val hostActivity = biometricAuthManager.activity as AppCompatActivity
                val biometricManager = BiometricManager.from(hostActivity)
                val canAuthenticate = biometricManager
                    .canAuthenticate(15)
                // Only BIOMETRIC_SUCCESS starts the prompt. Any other value shows the unavailable
                // toast instead.
                if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
                    // Success and failure use BiometricLoginCallback kinds 0 and 1. Errors use
                    // AuthCallbackHandler kind 0, which shows the error text as a toast on this
                    // LoginActivity.
                    val onSuccess: () -> Unit = BiometricLoginCallback(activity, 0)
                    val onError: (Int, CharSequence) -> Unit = AuthCallbackHandler(activity, 0)
                    val onFailed: () -> Unit = BiometricLoginCallback(activity, 1)
                    val callback =
                        FingerprintLoginCallback(biometricAuthManager, onError, onSuccess, onFailed)
                    // A new object is built on every click and stored in prompt, which the cast below
                    // relies on.
                    biometricAuthManager.prompt = BiometricPrompt(
                        hostActivity,
                        biometricAuthManager.executor,
                        callback
                    )

                    // Errors while building or showing the prompt are only logged under its tag. The
                    // user sees no toast for them.
                    try {
                        val promptBuilder = BiometricPrompt.PromptInfo.Builder()
                        promptBuilder.setTitle("Autenticación por huella")
                        promptBuilder.setSubtitle("Coloque su dedo en el sensor")
                        promptBuilder.setNegativeButtonText("Cancelar")
                        val promptInfo = promptBuilder.build()

                        (biometricAuthManager.prompt as BiometricPrompt).authenticate(promptInfo)
                    } catch (e: Exception) {
                        // The log message carries only the exception message, so a null message
                        // logs the text "null".
                        Log.e(biometricAuthManager.tag,
                            "Error in biometric authentication: ${e.message}")
                    }
                } else {
                    Toast.makeText(
                        activity,
                        "La autenticación biométrica no está disponible",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
2 -> {
                // Kinds 2 to 4 only start another activity. The login screen is not finished, so
                // it stays beneath the new screen.
                val resetIntent = Intent(activity, ResetPasswordActivity::class.java)
                activity.startActivity(resetIntent)
            }
3 -> {
                val recoverIntent = Intent(activity, RecoverUsernameActivity::class.java)
                activity.startActivity(recoverIntent)
            }
4 -> {
                val registerIntent = Intent(activity, RegisterActivity::class.java)
                activity.startActivity(registerIntent)
            }
else -> {
                // The guest flag is stored before navigating, so the home screen can read it.
                // Every kind below 0 or above 4 lands here.
                val guestSessionManager = activity.guestSessionManager
                guestSessionManager.setGuest(true)
                Toast.makeText(activity, "Explorando como invitado", Toast.LENGTH_SHORT).show()
                activity.navigateToHome()
            }
        }
    }
}
