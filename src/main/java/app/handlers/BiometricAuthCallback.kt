package app.handlers

import android.widget.Toast
import com.sistema.rumberoextremoapp.SettingsActivity

/**
 * Biometric prompt callback that enables/disables biometric authentication in SettingsActivity.
 */
class BiometricAuthCallback(
    private val activity: SettingsActivity
) : com.bumptech.glide.c_2() {
    /**
     * Both this path and the next reset the switch and the flag, so biometrics stay off unless the
     * success path runs.
     */
    override fun s(errorCode: Int, errString: CharSequence) {
        activity.switchBiometric.setChecked(false)
        activity.setBiometricEnabled(false)
    }

    override fun t() {
        activity.switchBiometric.setChecked(false)
        activity.setBiometricEnabled(false)
    }

    /**
     * This is the only path that enables biometrics.
     */
    override fun u(result: p.q_2) {
        activity.setBiometricEnabled(true)
        Toast.makeText(activity, "Autenticación biométrica activada", Toast.LENGTH_SHORT).show()
    }
}
