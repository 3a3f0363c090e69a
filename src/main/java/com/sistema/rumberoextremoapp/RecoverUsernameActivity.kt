/*
 * Screen for recovering a username. onCreate binds the email field, the button and the
 * back-to-login text and gets a Firestore instance. The button gets RecoverUsernameListener with
 * selector 0 and the back link with selector 1. The public lateinit fields can be read by that
 * listener, which receives this activity.
 */
package com.sistema.rumberoextremoapp

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import app.handlers.RecoverUsernameListener

import com.google.firebase.firestore.FirebaseFirestore

import androidx.appcompat.app.AppCompatActivity

/**
 * Pantalla para recuperar el nombre de usuario
 */
class RecoverUsernameActivity : AppCompatActivity() {

    lateinit var etEmail: EditText
    lateinit var btnGetUsername: Button
    lateinit var tvBackToLogin: TextView

    lateinit var firestore: FirebaseFirestore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover_username)

        etEmail = findViewById(R.id.editTextUserName)
        btnGetUsername = findViewById(R.id.buttonRecoverPassword)
        tvBackToLogin = findViewById(R.id.backToLogin)

        firestore = FirebaseFirestore.getInstance()

        btnGetUsername.setOnClickListener(RecoverUsernameListener(this, 0))
        tvBackToLogin.setOnClickListener(RecoverUsernameListener(this, 1))
    }
}
