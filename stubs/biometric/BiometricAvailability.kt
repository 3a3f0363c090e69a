// Stands in for androidx.biometric.BiometricManager built from its injector, under the readable
// name SettingsActivity gives it; canAuthenticate goes to the public BiometricManager.from(context).
package biometric

import androidx.biometric.BiometricManager
import callbacks.BiometricStatusCallback

class BiometricAvailability(private val injector: BiometricStatusCallback) {
    fun canAuthenticate(authenticators: Int): Int =
        BiometricManager.from(injector.context).canAuthenticate(authenticators)
}
