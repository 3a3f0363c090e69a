/*
 * Drives the account screens through Robolectric. Each test launches an activity, types into its
 * fields, clicks, idles the main looper and then checks the latest toast, the next started
 * activity, the signed-in user, Firestore documents and shared preferences. AppRule clears the
 * in-memory Firebase before every test, so an account exists only when a test creates it with
 * account() or through the register screen. click() clears the toast record before it clicks, so a
 * null result means that click showed no toast. Expected texts are the app's Spanish messages and
 * must match exactly.
 */
package com.sistema.rumberoextremoapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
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
import org.robolectric.shadows.ShadowToast

/** Login, register, recover username, reset password and Main's session check, against the Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule val app = AppRule()

    /**
     * A getter, so every use calls getInstance() again instead of keeping an instance fetched when
     * the test object was built, before the rule ran.
     */
    private val auth get() = FirebaseAuth.getInstance()
    private val main = MainActivity::class.java.name

    /**
     * setup() takes the activity through create, start, resume and visible, so a screen that
     * redirects in onCreate has already started its next activity when this returns.
     */
    private fun <T : Activity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()
    /**
     * Pops the next started intent off the queue, so a second call returns the one after it; null
     * when nothing was started.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className
    /**
     * Runs only the tasks already posted to the main looper; work on other threads is not awaited,
     * which is what AppRule.waitUntil is for.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
    private fun guestPrefs() = RuntimeEnvironment.getApplication().getSharedPreferences("guest_prefs", Context.MODE_PRIVATE)
    /**
     * Returns the (email, password) pair saved after a successful sign-in or registration, or two
     * nulls when nothing was saved.
     */
    private fun savedCredentials() = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        .let { it.getString("biometric_email", null) to it.getString("biometric_password", null) }

    /** An existing account, signed out again. */
    private fun account(email: String, password: String) {
        // Creating an account also signs it in, so signOut() leaves an existing account with no
        // current user, which is how the login screen expects to start.
        auth.createUserWithEmailAndPassword(email, password)
        auth.signOut()
    }

    private fun click(view: View): String? {
        // Cleared first so the returned text belongs to this click and not to an earlier toast.
        ShadowToast.reset()
        view.performClick()
        idle()
        return toast()
    }

    @Test
    fun emailLoginOpensMainAndSavesCredentials() {
        account("ana@mail.com", "secreto1")
        val login = launch(LoginActivity::class.java)
        // The email is padded with spaces on purpose: the signed-in email and the saved
        // credentials come out without them, so login trims the input.
        login.etEmail.setText(" ana@mail.com ")
        login.etPassword.setText("secreto1")
        click(login.btnLogin)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(main, next.component!!.className)
        // Main is told which fragment to open through the openFragment extra.
        assertEquals("home", next.getStringExtra("openFragment"))
        assertTrue(login.isFinishing)
        assertEquals("ana@mail.com", auth.currentUser!!.email)
        assertEquals("ana@mail.com" to "secreto1", savedCredentials())
    }

    @Test
    fun loginRefusesBadInputAndShowsAuthFailures() {
        account("ana@mail.com", "secreto1")
        val login = launch(LoginActivity::class.java)
        fun attempt(email: String, password: String): String? {
            login.etEmail.setText(email)
            login.etPassword.setText(password)
            return click(login.btnLogin)
        }
        // One message covers both a malformed email and a password shorter than six characters.
        val invalid = "Por favor, ingresa un email válido y una contraseña de al menos 6 caracteres."
        assertEquals(invalid, attempt("ana.mail.com", "secreto1"))
        // " 12345 " is seven characters with its spaces but five without, so the password is
        // trimmed before the length check.
        assertEquals(invalid, attempt("ana@mail.com", " 12345 "))
        // Firebase failures are shown as this prefix followed by the exception's message.
        assertEquals("Error al iniciar sesión: The password is invalid or the user does not have a password.",
            attempt("ana@mail.com", "otraclave"))
        // Only the start is compared because the unknown-user message goes on past this text.
        assertTrue(attempt("nadie@mail.com", "secreto1")!!.startsWith("Error al iniciar sesión: There is no user record"))
        // After all four refused attempts nobody is signed in, no screen was started and login
        // stays open.
        assertNull(auth.currentUser)
        assertNull(next(login))
        assertFalse(login.isFinishing)
    }

    @Test
    fun loginLinksOpenTheirScreens() {
        val login = launch(LoginActivity::class.java)
        // Each link starts its screen without finishing login.
        login.btnForgotPassword.performClick()
        assertEquals(ResetPasswordActivity::class.java.name, next(login))
        login.btnForgotUsername.performClick()
        assertEquals(RecoverUsernameActivity::class.java.name, next(login))
        login.btnRegister.performClick()
        assertEquals(RegisterActivity::class.java.name, next(login))
        assertFalse(login.isFinishing)
    }

    @Test
    fun guestModeSetsTheFlagAndASavedGuestSkipsLogin() {
        val login = launch(LoginActivity::class.java)
        // A first launch with no guest flag stays on the login screen.
        assertNull(next(login))
        assertEquals("Explorando como invitado", click(login.btnGuestMode))
        assertTrue(guestPrefs().getBoolean("is_guest", false))
        assertEquals(main, next(login))
        assertTrue(login.isFinishing)

        // A second launch finds the saved flag, starts Main and finishes itself during setup.
        val again = launch(LoginActivity::class.java)
        assertEquals(main, next(again))
        assertTrue(again.isFinishing)
    }

    @Test
    fun passwordEyeTogglesTheMask() {
        val field = launch(LoginActivity::class.java).etPassword
        // Only a lift (ACTION_UP) is sent; where it lands decides whether the mask changes.
        fun tap(x: Float) = field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1f, 0))
        val masked = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        assertEquals(masked, field.inputType)
        tap(field.right - 1f)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.inputType)
        tap(field.right - 1f)
        assertEquals(masked, field.inputType)
        // A lift near the left edge leaves the mask as it is.
        tap(field.left + 1f)
        assertEquals(masked, field.inputType)
    }

    /**
     * Fills every register field with valid values; the parameters let a test spoil one field at a
     * time, and each call resets all fields again.
     */
    private fun fill(r: RegisterActivity, email: String = "luis@mail.com", password: String = "clave123", age: String = "30") {
        r.etFirstName.setText("Luis")
        r.etLastName.setText("Pérez")
        r.etAge.setText(age)
        r.etAddress.setText("Caracas")
        r.etIdentification.setText("V-123")
        r.etPhone.setText("04141234567")
        r.etEmail.setText(email)
        r.etUsername.setText("luisp")
        r.etPassword.setText(password)
        r.etConfirmPassword.setText(password)
    }

    @Test
    fun registerCreatesAccountAndProfileThenOpensMain() {
        val r = launch(RegisterActivity::class.java)
        fill(r)
        assertEquals("Registro exitoso - Usuario frecuente", click(r.btnRegistro))
        val user = auth.currentUser!!
        assertEquals("luis@mail.com", user.email)
        // The task's result is read without waiting, so the write made during the click has
        // already completed here.
        val doc = FirebaseFirestore.getInstance().collection("users").document(user.uid).get().result.data!!.toMutableMap()
        // The registration timestamp changes from run to run, so it is only checked to exist and
        // then removed before the rest is compared.
        assertNotNull(doc.remove("fechaRegistro"))
        // The age is stored as a number (30L) parsed from the text field, and registration sets
        // tipo to frecuente.
        assertEquals(mapOf("name" to "Luis", "lastname" to "Pérez", "age" to 30L, "address" to "Caracas",
            "identification" to "V-123", "phone" to "04141234567", "email" to "luis@mail.com", "tipo" to "frecuente"), doc)
        assertEquals("luis@mail.com" to "clave123", savedCredentials())
        val next = shadowOf(r).nextStartedActivity
        assertEquals(main, next.component!!.className)
        // NEW_TASK together with CLEAR_TASK leaves Main as the only activity of the task after
        // registering.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(r.isFinishing)
    }

    @Test
    fun registerValidatesFieldsAndRefusesATakenEmail() {
        // This address already has an account, so the last attempt, with every field valid, is
        // refused as a taken email.
        account("luis@mail.com", "otra123")
        val r = launch(RegisterActivity::class.java)
        fill(r)
        // A phone of spaces only counts as empty.
        r.etPhone.setText("  ")
        assertEquals("Por favor completa todos los campos", click(r.btnRegistro))
        fill(r, password = "12345")
        assertEquals("La contraseña debe tener al menos 6 caracteres", click(r.btnRegistro))
        fill(r, age = "treinta")
        assertEquals("La edad debe ser un número válido", click(r.btnRegistro))
        fill(r, email = "luis.mail.com")
        assertEquals("Por favor ingresa un email válido", click(r.btnRegistro))
        fill(r)
        assertEquals("Este correo ya está registrado", click(r.btnRegistro))
        assertNull(auth.currentUser)
        assertNull(next(r))

        // The link to login is found by id, since the activity exposes no field for it; it opens
        // login and finishes register.
        r.findViewById<View>(R.id.textViewGoToLog).performClick()
        assertEquals(LoginActivity::class.java.name, next(r))
        assertTrue(r.isFinishing)
    }

    private fun seedProfile() = FirebaseFirestore.getInstance().collection("users").document("u1")
        .set(mapOf("name" to "Luis", "email" to "luis@mail.com")).also { idle() }

    @Test
    fun recoverUsernameSaysTheMailIsSentWithoutShowingTheName() {
        seedProfile()
        val a = launch(RecoverUsernameActivity::class.java)
        a.etEmail.setText("luis@mail.com")
        // The lookup has not finished when click() returns, so the toast is awaited with
        // waitUntil.
        click(a.btnGetUsername)
        app.waitUntil { toast() != null }
        // The message names the address only; the username itself does not appear in it.
        assertEquals("Se ha enviado un correo con tu nombre de usuario a luis@mail.com", toast())
    }

    @Test
    fun recoverUsernameReportsUnknownAndEmptyEmailsAndGoesBack() {
        seedProfile()
        val a = launch(RecoverUsernameActivity::class.java)
        a.etEmail.setText("nadie@mail.com")
        click(a.btnGetUsername)
        app.waitUntil { toast() != null }
        assertEquals("No se encontró ningún usuario con ese correo", toast())
        a.etEmail.setText("")
        // An empty email is refused before any lookup, so this toast comes straight from click().
        assertEquals("Por favor, ingresa un correo válido", click(a.btnGetUsername))
        a.tvBackToLogin.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun resetPasswordSendsTheMailAndCloses() {
        account("ana@mail.com", "secreto1")
        val a = launch(ResetPasswordActivity::class.java)
        // Padded input again: the reset mail goes to the trimmed address.
        a.emailInput.setText(" ana@mail.com ")
        assertEquals("✅ Email enviado! Revisa tu bandeja", click(a.findViewById(R.id.btn_reset_password)))
        // sentPasswordResetEmails records each address a reset mail was sent to.
        assertEquals(listOf("ana@mail.com"), auth.sentPasswordResetEmails)
        assertTrue(a.isFinishing)
    }

    @Test
    fun resetPasswordRefusesEmptyAndUnknownEmails() {
        val a = launch(ResetPasswordActivity::class.java)
        val button = a.findViewById<View>(R.id.btn_reset_password)
        a.emailInput.setText("   ")
        // Blank input shows no toast; the message goes onto the field's error instead.
        assertNull(click(button))
        assertEquals("Ingresa tu email", a.emailInput.error?.toString())
        a.emailInput.setText("nadie@mail.com")
        assertTrue(click(button)!!.startsWith("Error: There is no user record"))
        assertTrue(auth.sentPasswordResetEmails.isEmpty())
        assertFalse(a.isFinishing)
    }

    @Test
    fun mainWelcomesTheSignedInUserAndClearsTheGuestFlag() {
        // commit() writes synchronously, so the flag is stored before Main starts.
        guestPrefs().edit().putBoolean("is_guest", true).commit()
        auth.createUserWithEmailAndPassword("ana@mail.com", "secreto1")
        // Cleared so the toast read below is Main's welcome.
        ShadowToast.reset()
        val m = launch(MainActivity::class.java)
        assertEquals("Bienvenido ana@mail.com", toast())
        // Read with true as the default, so false shows the flag was written as false or removed.
        assertFalse(guestPrefs().getBoolean("is_guest", true))
        assertFalse(m.isFinishing)
    }

    @Test
    fun mainLetsAGuestInAndSendsNobodyToLogin() {
        guestPrefs().edit().putBoolean("is_guest", true).commit()
        val guest = launch(MainActivity::class.java)
        assertEquals("Explorando como invitado", toast())
        assertFalse(guest.isFinishing)

        // With no guest flag and nobody signed in, Main sends the user to login and finishes.
        guestPrefs().edit().clear().commit()
        val nobody = launch(MainActivity::class.java)
        assertEquals(LoginActivity::class.java.name, next(nobody))
        assertTrue(nobody.isFinishing)
    }
}
