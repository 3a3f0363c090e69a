/*
 * Reacts to the outcome of the biometric prompt shown when the user turns biometrics on: success
 * stores the setting as enabled and confirms with a toast, while errors and rejected attempts turn
 * the switch off and store the setting as disabled.
 */
package app.handlers

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import com.sistema.rumberoextremoapp.SettingsActivity

/**
 * Biometric prompt callback that enables/disables biometric authentication in SettingsActivity.
 */
class BiometricAuthCallback(
    private val activity: SettingsActivity
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        activity.switchBiometric.setChecked(false)
        activity.setBiometricEnabled(false)
    }

    override fun onAuthenticationFailed() {
        activity.switchBiometric.setChecked(false)
        activity.setBiometricEnabled(false)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.setBiometricEnabled(true)
        Toast.makeText(activity, "Autenticación biométrica activada", Toast.LENGTH_SHORT).show()
    }
}
