// Stands in for androidx.biometric.BiometricPrompt (minified A4.h): a(info) = authenticate(info).
package A4

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor

class h(activity: FragmentActivity, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
    private val prompt = BiometricPrompt(activity, executor, callback)

    fun a(info: BiometricPrompt.PromptInfo) = prompt.authenticate(info)
}
