/*
 * Works in two steps. checkBiometricAvailability turns what BiometricManager reports for weak
 * biometrics into a BiometricStatus, so a caller can decide whether to offer biometrics.
 * showBiometricPrompt then opens the system prompt and routes its outcomes to the caller's
 * functions. Both use BIOMETRIC_WEAK, so a device that passes the check is asked for the same
 * class of biometric the prompt accepts.
 */
package com.sistema.rumberoextremoapp

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Biometric checks and prompt for the settings screen, over androidx.biometric with the same
 * authenticator level (255, weak biometrics) that SettingsActivity checks on start.
 */
object BiometricAuthHelper {

    /**
     * Only four of these values match a specific BiometricManager code. UNKNOWN stands for every
     * other result.
     */
    enum class BiometricStatus {
        AVAILABLE,
        NO_BIOMETRIC_ENROLLED,
        NO_HARDWARE,
        HARDWARE_UNAVAILABLE,
        UNKNOWN
    }

    /**
     * Any code not matched below becomes UNKNOWN. This includes, for example, a required security
     * update or an unsupported request.
     */
    fun checkBiometricAvailability(context: Context): BiometricStatus =
        when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricStatus.AVAILABLE
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricStatus.NO_BIOMETRIC_ENROLLED
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> BiometricStatus.NO_HARDWARE
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricStatus.HARDWARE_UNAVAILABLE
            else -> BiometricStatus.UNKNOWN
        }

    /**
     * onError gets the prompt's error text (a cancel counts as an error); onFailed runs for each
     * finger or face that is not recognised.
     */
    fun showBiometricPrompt(
        activity: FragmentActivity,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onFailed: () -> Unit
    ) {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Only the text is passed on and the error code is dropped. A caller therefore
                // cannot tell a tap on Cancelar from a lockout, except by the wording.
                onError(errString.toString())
            }

            override fun onAuthenticationFailed() {
                onFailed()
            }
        }
        // The callbacks run on the activity's main executor, so the caller's functions may touch
        // views directly.
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
        // BiometricPrompt requires a negative button text whenever device credential is not among
        // the allowed authenticators. With only BIOMETRIC_WEAK allowed, build() would throw
        // without it.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Autenticación biométrica")
            .setSubtitle("Confirma tu identidad para activar el acceso con huella o rostro")
            .setNegativeButtonText("Cancelar")
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()
        prompt.authenticate(promptInfo)
    }
}
