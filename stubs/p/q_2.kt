// Stands in for androidx.biometric.BiometricPrompt.AuthenticationResult (minified p.q_2).
package p

typealias q_2 = androidx.biometric.BiometricPrompt.AuthenticationResult
