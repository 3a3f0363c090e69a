/*
 * Handles checked changes for the settings switches and a chip, chosen by kind: 0 stores the
 * notification preference and subscribes to or unsubscribes from the general topic, 1 starts a
 * biometric prompt on enabling or clears the setting on disabling, and any other value forwards
 * the event to the chip's internal listener. The target is typed KeyEvent.Callback because both an
 * Activity and a View implement it.
 */
package app.handlers

import android.content.Context
import android.view.KeyEvent
import android.widget.CompoundButton
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.sistema.rumberoextremoapp.SettingsActivity

/**
 * Unified checked-change listener for the SettingsActivity switches and for Chip.
 */
class SettingsCheckedListener(
    private val target: KeyEvent.Callback,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as SettingsActivity
                // The preference is written before the topic call and keeps the switch state even
                // if that call fails; SettingsTaskListener only reports the result.
                activity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("notifications_enabled", isChecked)
                    .apply()
                val topic = activity.TOPIC_GENERAL
                if (isChecked) {
                    activity.messaging.subscribeToTopic(topic)
                        .addOnCompleteListener(SettingsTaskListener(activity, 0))
                } else {
                    activity.messaging.unsubscribeFromTopic(topic)
                        .addOnCompleteListener(SettingsTaskListener(activity, 1))
                }
            }
            1 -> {
                val activity = target as SettingsActivity
                // Enabling is not stored here; BiometricAuthCallback stores it only after a
                // successful authentication and turns the switch back off otherwise.
                if (isChecked) {
                    val executor = ContextCompat.getMainExecutor(activity)
                    val biometricPrompt = BiometricPrompt(activity, executor, BiometricAuthCallback(activity))
                    val builder = BiometricPrompt.PromptInfo.Builder()
                    builder.setTitle("Confirmar activación de biometría")
                    builder.setSubtitle("Usa tu huella dactilar o rostro para habilitar esta función")
                    builder.setNegativeButtonText("Cancelar")
                    // BIOMETRIC_WEAK
                    builder.setAllowedAuthenticators(255)
                    biometricPrompt.authenticate(builder.build())
                } else {
                    activity.setBiometricEnabled(false)
                    Toast.makeText(activity, "Autenticación biométrica desactivada", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val chip = target as Chip
                // Nothing happens when the chip has no internal listener.
                chip.onCheckedChangeListenerInternal?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
