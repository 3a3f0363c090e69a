// Stands in for androidx.biometric.BiometricPrompt.AuthenticationCallback (R8 put it under the
// minified name com.bumptech.glide.c_2): s = onAuthenticationError, t = onAuthenticationFailed,
// u = onAuthenticationSucceeded.
package com.bumptech.glide

import androidx.biometric.BiometricPrompt

abstract class c_2 : BiometricPrompt.AuthenticationCallback() {
    open fun s(errorCode: Int, errString: CharSequence) {}

    open fun t() {}

    open fun u(result: p.q_2) {}

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = s(errorCode, errString)

    override fun onAuthenticationFailed() = t()

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = u(result)
}
