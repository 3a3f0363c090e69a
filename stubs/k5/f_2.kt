// Stands in for androidx.biometric.BiometricManager built from its injector (minified k5.f_2):
// b(authenticators) = canAuthenticate(authenticators), via the public BiometricManager.from(context).
package k5

import androidx.biometric.BiometricManager

class f_2(private val injector: J.b_2) {
    fun b(authenticators: Int): Int = BiometricManager.from(injector.context).canAuthenticate(authenticators)
}
