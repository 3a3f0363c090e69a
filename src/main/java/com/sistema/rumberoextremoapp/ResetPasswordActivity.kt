/*
 * Lets a user ask for a password-reset email. The typed address is trimmed and checked for
 * emptiness, then passed to FirebaseAuth; the screen closes on success and shows the error message
 * on failure.
 */
package com.sistema.rumberoextremoapp

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import base.BaseActivity
import com.google.firebase.auth.FirebaseAuth

class ResetPasswordActivity : BaseActivity() {

    lateinit var emailInput: EditText
    private lateinit var btnResetPassword: Button
    private lateinit var tvBackToLogin: TextView
    lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)

        emailInput = findViewById(R.id.reset_email_input)
        btnResetPassword = findViewById(R.id.btn_reset_password)
        tvBackToLogin = findViewById(R.id.tv_back_to_login)

        auth = FirebaseAuth.getInstance()

        btnResetPassword.setOnClickListener {
            val email = emailInput.text.toString().trim()

            // Input made only of whitespace is empty after trim, so it is rejected here with an
            // inline field error and no request is sent.
            if (email.isEmpty()) {
                emailInput.error = "Ingresa tu email"
                return@setOnClickListener
            }

            // Only success finishes the activity; on failure the screen stays open so the user can
            // correct the address and try again.
            auth.sendPasswordResetEmail(email)
                .addOnSuccessListener {
                    Toast.makeText(this, "✅ Email enviado! Revisa tu bandeja", Toast.LENGTH_LONG).show()
                    finish()
                }
                .addOnFailureListener { e ->
                    Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                }
        }

        // The back link only finishes this activity and sends no request.
        tvBackToLogin.setOnClickListener {
            finish()
        }
    }
}
