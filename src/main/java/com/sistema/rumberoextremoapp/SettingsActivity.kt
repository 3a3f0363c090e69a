/*
 * Lets the signed-in user manage notification and biometric preferences, change the password and
 * log out. Both switch states live in the "AppSettings" shared preferences. onCreate restores them
 * before the listeners are attached, so restoring never triggers a topic call or a biometric
 * prompt. Turning notifications on or off subscribes to or unsubscribes from the general Firebase
 * Messaging topic. Biometrics are stored as enabled only after a successful prompt through
 * BiometricAuthHelper; any other outcome turns the switch back off through revertBiometricSwitch,
 * whose revertingBiometric flag keeps the listener from reporting a deactivation.
 */
package com.sistema.rumberoextremoapp

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.biometric.BiometricManager
import base.BaseActivity
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging

class SettingsActivity : BaseActivity() {

    private lateinit var switchNotification: SwitchMaterial
    lateinit var switchBiometric: SwitchMaterial
    private lateinit var cardChangePassword: MaterialCardView
    private lateinit var cardLogout: MaterialCardView

    // Firebase
    lateinit var auth: FirebaseAuth
    lateinit var messaging: FirebaseMessaging

    // True while the code itself turns the biometric switch back off, so its listener stays quiet.
    private var revertingBiometric = false

    // Tópico para las notificaciones globales
    val TOPIC_GENERAL = "general_notifications"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        auth = FirebaseAuth.getInstance()
        // Inicializa el servicio de mensajería Firebase
        messaging = FirebaseMessaging.getInstance()

        // Referencias a UI
        switchNotification = findViewById(R.id.switch_notification)
        switchBiometric = findViewById(R.id.switch_biometric)
        cardChangePassword = findViewById(R.id.card_change_password)
        cardLogout = findViewById(R.id.card_logout)

        // These are the same file and keys that the listeners and setBiometricEnabled write. On
        // first launch the defaults apply: notifications on, biometrics off.
        val prefs = getSharedPreferences("AppSettings", MODE_PRIVATE)

        // Cargar preferencias guardadas
        val savedNotificationState = prefs.getBoolean("notifications_enabled", true)
        val savedBiometricState = prefs.getBoolean("biometric_enabled", false)

        // Notificaciones
        switchNotification.isChecked = savedNotificationState

        // Verificar estado de biometría (255: autenticadores biométricos débiles)
        val biometricStatus = BiometricManager.from(this).canAuthenticate(255)

        // 0: disponible, 12: sin hardware, 11: sin datos enrolados, 1: hardware no disponible
        when (biometricStatus) {
            // The saved choice is restored only in this branch. Every other branch shows the
            // switch off whatever is stored, and the stored value is left as it is, since no
            // listener is attached yet.
            BiometricManager.BIOMETRIC_SUCCESS -> {
                switchBiometric.isEnabled = true
                switchBiometric.text = "Usar huella digital o reconocimiento facial"
                switchBiometric.isChecked = savedBiometricState // Restaurar preferencia guardada
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                switchBiometric.isEnabled = false
                switchBiometric.isChecked = false
                switchBiometric.text = "No hay hardware biométrico disponible"
            }
            // Unlike the other failure cases, the switch stays enabled here so the user can still
            // tap it. The listener then checks availability again through BiometricAuthHelper and
            // turns the switch back off if biometrics are still not usable.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                switchBiometric.isEnabled = true
                switchBiometric.isChecked = false
                switchBiometric.text = "Configura huella dactilar/rostro en ajustes del sistema"
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                switchBiometric.isEnabled = false
                switchBiometric.isChecked = false
                switchBiometric.text = "Hardware biométrico no disponible"
            }
            else -> {
                switchBiometric.isEnabled = false
                switchBiometric.isChecked = false
                switchBiometric.text = "Error al verificar biometría"
            }
        }

        // Listeners
        switchNotification.setOnCheckedChangeListener { _, isChecked ->
            // Guarda la preferencia en SharedPreferences
            getSharedPreferences("AppSettings", MODE_PRIVATE).edit().putBoolean("notifications_enabled", isChecked).apply()

            // The preference is saved before the topic call finishes. It therefore follows the
            // switch even when subscribing or unsubscribing fails, and only a toast reports the
            // failure.
            if (isChecked) {
                // ✅ SUSCRIPCIÓN ACTIVA: Activa la recepción de notificaciones
                messaging.subscribeToTopic(TOPIC_GENERAL)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Toast.makeText(this, "🔔 Notificaciones activadas", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, "Error al activar notificaciones", Toast.LENGTH_SHORT).show()
                        }
                    }
            } else {
                // ❌ CANCELAR SUSCRIPCIÓN: Evita recibir futuros mensajes
                messaging.unsubscribeFromTopic(TOPIC_GENERAL)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Toast.makeText(this, "🔕 Notificaciones desactivadas", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, "Error al desactivar notificaciones", Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        }

        // Checking the switch never stores true by itself. True is written only from the prompt's
        // onSuccess callback, after the user has authenticated.
        switchBiometric.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Si se intenta activar, primero verificar que esté disponible
                when (BiometricAuthHelper.checkBiometricAvailability(this)) {
                    BiometricAuthHelper.BiometricStatus.AVAILABLE -> {
                        // The switch stays checked while the prompt is shown. onError and onFailed
                        // both turn it back off and store false.
                        BiometricAuthHelper.showBiometricPrompt(
                            activity = this,
                            onSuccess = {
                                // Autenticación exitosa - Habilitar
                                setBiometricEnabled(true)
                                Toast.makeText(
                                    this,
                                    "✅ Autenticación biométrica activada",
                                    Toast.LENGTH_SHORT
                                ).show()
                            },
                            onError = { error ->
                                // Error o cancelación - Revertir el switch
                                revertBiometricSwitch()
                                setBiometricEnabled(false)
                                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                            },
                            onFailed = {
                                revertBiometricSwitch()
                                setBiometricEnabled(false)
                                Toast.makeText(
                                    this,
                                    "❌ Autenticación fallida",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        )
                    }

                    BiometricAuthHelper.BiometricStatus.NO_BIOMETRIC_ENROLLED -> {
                        // No hay datos biométricos enrollados - Sugerir configurar
                        revertBiometricSwitch()
                        setBiometricEnabled(false)
                        Toast.makeText(
                            this,
                            "Configura huella dactilar o rostro en Ajustes del teléfono",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    else -> {
                        // Any status other than AVAILABLE and NO_BIOMETRIC_ENROLLED ends here with
                        // the same revert and false write.
                        revertBiometricSwitch()
                        setBiometricEnabled(false)
                        Toast.makeText(
                            this,
                            "La autenticación biométrica no está disponible",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else if (!revertingBiometric) {
                // Desactivar
                setBiometricEnabled(false)
                Toast.makeText(this, "❌ Autenticación biométrica desactivada", Toast.LENGTH_SHORT).show()
            }
        }

        // Sends the reset email to the signed-in account's own address. With no signed-in user, or
        // no email on the account, the tap does nothing.
        cardChangePassword.setOnClickListener {
            val email = auth.currentUser?.email
            if (email != null) {
                auth.sendPasswordResetEmail(email)
                    .addOnSuccessListener {
                        Toast.makeText(
                            this,
                            "✅ Email de recuperación enviado a $email",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .addOnFailureListener { e ->
                        Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                    }
            }
        }

        // Signs out before opening LoginActivity, and finishes this screen so that Back does not
        // return to it after the session has ended.
        cardLogout.setOnClickListener {
            auth.signOut()
            Toast.makeText(this, "👋 Sesión cerrada", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    /** Turns the biometric switch back off without its listener reporting a deactivation. */
    private fun revertBiometricSwitch() {
        // The flag must be set before isChecked changes. The change calls the switch listener
        // synchronously, and the listener sees isChecked false with the flag set, so it skips its
        // deactivation toast and write. Callers store false themselves right afterwards.
        revertingBiometric = true
        switchBiometric.isChecked = false
        revertingBiometric = false
    }

    /**
     * Only writes the stored flag and never touches the switch, so callers keep the two in step
     * themselves.
     */
    fun setBiometricEnabled(enabled: Boolean) {
        getSharedPreferences("AppSettings", MODE_PRIVATE).edit().putBoolean("biometric_enabled", enabled).apply()
    }
}
