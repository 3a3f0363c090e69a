/*
 * Registration screen. onCreate creates the Firebase Auth and Firestore handles and a
 * BiometricAuthManager, then binds ten input fields and the register button. The go-to-login text
 * gets RegisterClickListener with selector 0 and the register button with selector 1. All state
 * lives in public lateinit fields, readable by that listener through this activity, and is
 * assigned in onCreate before any click can happen.
 */
package com.sistema.rumberoextremoapp

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import app.handlers.RegisterClickListener

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import androidx.appcompat.app.AppCompatActivity

/**
 * Pantalla de registro de nuevos usuarios.
 */
class RegisterActivity : AppCompatActivity() {

    lateinit var etFirstName: EditText
    lateinit var etLastName: EditText
    lateinit var etEmail: EditText
    lateinit var etPhone: EditText
    lateinit var etAddress: EditText
    lateinit var etConfirmPassword: EditText
    lateinit var etUsername: EditText
    lateinit var etPassword: EditText
    lateinit var btnRegistro: Button

    lateinit var auth: FirebaseAuth
    lateinit var firestore: FirebaseFirestore
    lateinit var biometricAuthManager: BiometricAuthManager
    lateinit var etAge: EditText
    lateinit var etIdentification: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()
        // The manager is built with this activity, the same way LoginActivity builds the one it
        // asks for saved credentials.
        biometricAuthManager = BiometricAuthManager(this)

        etFirstName = findViewById(R.id.editTextName)
        etLastName = findViewById(R.id.editTextLastName)
        etEmail = findViewById(R.id.editTextEmail)
        etPhone = findViewById(R.id.editTextPhone)
        etAddress = findViewById(R.id.editTextAddress)
        etConfirmPassword = findViewById(R.id.editTextConfirmPassword)
        etUsername = findViewById(R.id.editTextUserName)
        etPassword = findViewById(R.id.editTextPassword)
        btnRegistro = findViewById(R.id.buttonRegister)
        etAge = findViewById(R.id.editTextAge)
        etIdentification = findViewById(R.id.editTextIdentification)

        // This TextView is not kept in a field; only the listener registered on it holds a
        // reference.
        findViewById<TextView>(R.id.textViewGoToLog).setOnClickListener(
            RegisterClickListener(this, 0)
        )

        btnRegistro.setOnClickListener(RegisterClickListener(this, 1))
    }

    /**
     * Public so that code holding this activity can show a short toast with this activity as the
     * context.
     */
    public fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
