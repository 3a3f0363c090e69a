package app.ui

import androidx.biometric.BiometricPrompt

/**
 * Fingerprint prompt callback of the login screen: passes the prompt's error, success and failure
 * on to the given functions (LoginClickListener kind 1).
 */
class BiometricAuthCallback(
    private val manager: m.p1_2,
    private val onError: (Int, CharSequence) -> Unit,
    private val onSuccess: () -> Unit,
    private val onFailed: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onError(errorCode, errString)

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()

    override fun onAuthenticationFailed() = onFailed()
}
