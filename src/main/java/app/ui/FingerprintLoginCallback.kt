package app.ui

import androidx.biometric.BiometricPrompt
import com.sistema.rumberoextremoapp.BiometricAuthManager

/**
 * Fingerprint prompt callback of the login screen: passes the prompt's error, success and failure
 * on to the given functions (LoginClickListener kind 1).
 */
class FingerprintLoginCallback(
    private val manager: BiometricAuthManager,
    private val onError: (Int, CharSequence) -> Unit,
    private val onSuccess: () -> Unit,
    private val onFailed: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onError(errorCode, errString)

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()

    override fun onAuthenticationFailed() = onFailed()
}
