/*
 * Covers SettingsActivity's notification, biometric and account actions, plus LoginActivity's
 * fingerprint sign-in, under Robolectric. When a test needs a known starting state, it writes the
 * AppSettings preferences first. It then opens the screen, clicks a view and drains the main
 * looper, so queued callbacks such as task listeners and prompt results run before preferences,
 * topics and the latest toast are checked. Prompt outcomes are scripted through
 * ShadowBiometricPrompt. Hardware state comes from the shadow of the application's
 * BiometricManager. The fingerprint tests first need an e-mail sign-in, which saves the
 * credentials that the fingerprint button reuses.
 */
package com.sistema.rumberoextremoapp

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/**
 * SettingsActivity and the fingerprint login of LoginActivity. Biometrics run
 * through Robolectric's BiometricManager and BiometricPrompt shadows (by default: available).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val app = AppRule()

    /**
     * Declared as getters, so each access calls FirebaseAuth.getInstance() again instead of
     * keeping an instance captured when the test object is built.
     */
    private val auth get() = FirebaseAuth.getInstance()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The file where the screen restores and writes notifications_enabled and biometric_enabled.
     */
    private val settings get() = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
    /**
     * Shadow.extract returns Robolectric's shadow for the application's BiometricManager. Tests
     * use it to set what the manager reports before opening a screen.
     */
    private val biometrics: ShadowBiometricManager
        get() = Shadow.extract(context.getSystemService(BiometricManager::class.java))

    /**
     * Runs everything posted to the main looper, so task listeners and prompt callbacks have taken
     * effect before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun notificationsSwitchIsRestoredSavedAndSubscribes() {
        // Stored as false so the switch starts unchecked and the first click turns it on.
        settings.edit().putBoolean("notifications_enabled", false).commit()
        val screen = open()
        val switch = screen.findViewById<View>(R.id.switch_notification) as android.widget.CompoundButton
        assertFalse(switch.isChecked)
        switch.performClick()
        idle()
        assertTrue(settings.getBoolean("notifications_enabled", false))
        // Turning the switch on subscribes to general_notifications. The second click below must
        // leave no topic at all.
        assertTrue("general_notifications" in FirebaseMessaging.getInstance().subscribedTopics)
        assertEquals("🔔 Notificaciones activadas", toast())
        switch.performClick()
        idle()
        assertFalse(settings.getBoolean("notifications_enabled", true))
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.isEmpty())
        assertEquals("🔕 Notificaciones desactivadas", toast())
    }

    @Test
    fun biometricSwitchSavesOnlyAfterASuccessfulPrompt() {
        val screen = open()
        assertTrue(screen.switchBiometric.isEnabled)
        assertEquals("Usar huella digital o reconocimiento facial", screen.switchBiometric.text)
        // Clicking only opens the prompt. The preference must stay false until authentication
        // succeeds.
        screen.switchBiometric.performClick()
        idle()
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        assertFalse(settings.getBoolean("biometric_enabled", false))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertTrue(settings.getBoolean("biometric_enabled", false))
        assertEquals("✅ Autenticación biométrica activada", toast())
    }

    @Test
    fun biometricSwitchRevertsOnFailedOrCancelledPrompt() {
        settings.edit().putBoolean("biometric_enabled", false).commit()
        val screen = open()
        screen.switchBiometric.performClick()
        idle()
        // A single failed attempt already unchecks the switch. A later error (code 7 here) keeps
        // it unchecked and the saved value false, and the error text becomes the toast.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertFalse(screen.switchBiometric.isChecked)
        assertEquals("❌ Autenticación fallida", toast())
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Demasiados intentos")
        idle()
        assertFalse(screen.switchBiometric.isChecked)
        assertFalse(settings.getBoolean("biometric_enabled", true))
        assertEquals("Demasiados intentos", toast())
    }

    @Test
    fun biometricSwitchFollowsWhatTheManagerReports() {
        settings.edit().putBoolean("biometric_enabled", true).commit()
        // With canAuthenticate false, the switch is disabled and unchecked even though
        // biometric_enabled was saved as true, so the stored value does not override the hardware
        // state.
        biometrics.setCanAuthenticate(false) // no hardware
        val none = open()
        assertFalse(none.switchBiometric.isEnabled)
        assertFalse(none.switchBiometric.isChecked)
        assertEquals("No hay hardware biométrico disponible", none.switchBiometric.text)

        biometrics.setCanAuthenticate(true)
        // Here hardware is present but nothing is enrolled. The switch stays enabled, but a click
        // opens no prompt, shows the enrolment hint and leaves the switch unchecked and unsaved.
        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        val unenrolled = open()
        assertTrue(unenrolled.switchBiometric.isEnabled)
        unenrolled.switchBiometric.performClick()
        idle()
        assertFalse(unenrolled.switchBiometric.isChecked)
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        assertEquals("Configura huella dactilar o rostro en Ajustes del teléfono", toast())
        assertFalse(settings.getBoolean("biometric_enabled", true))
    }

    @Test
    fun changePasswordMailsTheUserAndLogoutOpensLogin() {
        // Creating the user also signs it in, and the change-password card mails the signed-in
        // user's address.
        auth.createUserWithEmailAndPassword("ana@mail.com", "secret1")
        idle()
        val screen = open()
        screen.findViewById<View>(R.id.card_change_password).performClick()
        idle()
        assertEquals(listOf("ana@mail.com"), auth.sentPasswordResetEmails)
        assertEquals("✅ Email de recuperación enviado a ana@mail.com", toast())
        // Logout takes effect without idling: currentUser is null right after the click.
        screen.findViewById<View>(R.id.card_logout).performClick()
        assertNull(auth.currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    /** Signs in by e-mail on the login screen, which saves the credentials for fingerprint login; then signs out. */
    private fun saveCredentialsByEmailLogin() {
        auth.createUserWithEmailAndPassword("ana@mail.com", "secret1")
        // Signed out so the login screen shows its form and the sign-in below goes through the
        // e-mail path that stores the credentials.
        auth.signOut()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(View.GONE, login.btnBiometric.visibility) // nothing saved yet
        login.etEmail.setText("ana@mail.com")
        login.etPassword.setText("secret1")
        login.btnLogin.performClick()
        // Sign-in completes asynchronously. waitUntil blocks until the login screen finishes,
        // which happens after a successful login.
        app.waitUntil { login.isFinishing }
        // Leaves no user signed in, so the fingerprint tests start from the login screen with only
        // the saved credentials.
        auth.signOut()
    }

    @Test
    fun fingerprintLoginSignsInWithSavedCredentials() {
        saveCredentialsByEmailLogin()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The button appears only once credentials are saved and the manager reports that
        // biometrics are available.
        assertEquals(View.VISIBLE, login.btnBiometric.visibility)
        login.btnBiometric.performClick()
        idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // A successful prompt signs in with the saved credentials, opens MainActivity and finishes
        // the login screen.
        app.waitUntil { login.isFinishing }
        assertEquals("ana@mail.com", auth.currentUser?.email)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun fingerprintLoginReportsFailuresAndNeedsBiometrics() {
        saveCredentialsByEmailLogin()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.btnBiometric.performClick()
        idle()
        // A failure and an error only produce toasts: the user stays signed out and the login
        // screen stays open.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertEquals("Huella no reconocida", toast())
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Demasiados intentos")
        idle()
        assertEquals("Error: Demasiados intentos", toast())
        assertNull(auth.currentUser)
        assertFalse(login.isFinishing)

        // Changing the manager affects only screens created afterwards. This new login screen
        // hides the button despite the saved credentials.
        biometrics.setCanAuthenticate(false) // no biometric hardware
        val noHardware = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(View.GONE, noHardware.btnBiometric.visibility)
    }
}
