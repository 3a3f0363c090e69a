/*
 * Builds the login screen. onCreate binds the email and password fields and six buttons. Each
 * button gets its own LoginClickListener selector, from 0 to 5, and the password field gets a
 * ViewTouchHandler. It then sets the password field's icons and shows or hides the fingerprint
 * button. If PrefsStore reports a guest session, it jumps straight to MainActivity. The public
 * lateinit fields can be read by those handler objects, which receive this activity. They must be
 * filled in onCreate before any of them runs.
 */
package com.sistema.rumberoextremoapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import app.handlers.LoginClickListener
import app.handlers.ViewTouchHandler

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth

import androidx.appcompat.app.AppCompatActivity

import androidx.biometric.BiometricManager

import app.prefs.PrefsStore

/**
 * Pantalla principal de inicio de sesión de la app.
 */
class LoginActivity : AppCompatActivity() {

    lateinit var etEmail: TextInputEditText
    lateinit var etPassword: TextInputEditText
    lateinit var btnLogin: MaterialButton
    lateinit var btnBiometric: MaterialButton
    lateinit var btnForgotPassword: MaterialButton
    lateinit var btnForgotUsername: MaterialButton
    lateinit var btnRegister: MaterialButton
    lateinit var btnGuestMode: MaterialButton

    lateinit var auth: FirebaseAuth
    lateinit var biometricAuthManager: BiometricAuthManager
    @JvmField
    var isPasswordVisible = false

    lateinit var guestSessionManager: PrefsStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        etEmail = findViewById(R.id.editTextUserName)
        etPassword = findViewById(R.id.editTextPassword)
        btnLogin = findViewById(R.id.buttonLogin)
        btnBiometric = findViewById(R.id.btnOpenFingerprint)
        btnForgotPassword = findViewById(R.id.buttonForgotPassword)
        btnForgotUsername =findViewById(R.id.buttonForgotUsername)
        btnRegister = findViewById(R.id.buttonRegisterTwo)
        btnGuestMode = findViewById(R.id.buttonGuest)

        auth = FirebaseAuth.getInstance()

        getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        biometricAuthManager = BiometricAuthManager(this)
        // Built with the same arguments as the PrefsStore in MainActivity, which reads and writes
        // the guest flag through isGuest and setGuest.
        guestSessionManager = PrefsStore(this, 1)

        btnLogin.setOnClickListener(LoginClickListener(this, 0))
        btnBiometric.setOnClickListener(LoginClickListener(this, 1))

        btnForgotPassword.setOnClickListener(LoginClickListener(this, 2))
        btnForgotUsername.setOnClickListener(LoginClickListener(this, 3))

        btnRegister.setOnClickListener(LoginClickListener(this, 4))

        btnGuestMode.setOnClickListener(LoginClickListener(this, 5))

        etPassword.setOnTouchListener(ViewTouchHandler(this, 0))

        val iconoAbierto = if (isPasswordVisible) R.drawable.ic_hide_password_eye else R.drawable.ic_hide_password_no_eye
        // The fingerprint icon goes at the start and the eye icon at the end; the zeros mean no
        // top or bottom drawable.
        etPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fingerprint, 0, iconoAbierto, 0)

        updateBiometricButton()

        // The guest check runs after all wiring; navigateToHome then finishes this activity, so a
        // guest never stays on the login screen.
        if (guestSessionManager.isGuest()) {
            navigateToHome()
        }
    }

    /**
     * Shows the fingerprint button only when saved credentials exist and canAuthenticate, called
     * with the flags 15, returns 0, the success code. In every other case the button is GONE, so
     * it takes no layout space.
     */
    fun updateBiometricButton() {
        if (biometricAuthManager.savedCredentials() != null &&
            BiometricManager.from(biometricAuthManager.activity as AppCompatActivity).canAuthenticate(15) == 0) {
            btnBiometric.setVisibility(View.VISIBLE)
            Toast.makeText(this, "Huella digital disponible", Toast.LENGTH_SHORT).show()
        } else {
            btnBiometric.setVisibility(View.GONE)
        }
    }

    /**
     * Opens MainActivity with the extra openFragment set to "home". It then finishes, so back does
     * not lead to login.
     */
    fun navigateToHome() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("openFragment", "home")
        startActivity(intent)
        finish()
    }
}
