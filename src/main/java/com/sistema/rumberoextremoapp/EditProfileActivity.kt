/*
 * Sets up the profile-editing screen. onCreate binds the text fields and the two buttons from
 * activity_edit_profile and gets the Firestore and Auth instances. If a user is signed in, it
 * starts ProfileLoadCoroutine on the IO dispatcher with this activity and the user's uid;
 * otherwise it sends the user back to login. The views and service handles are public lateinit
 * fields that the coroutine and listener objects can read, since they receive this activity.
 * Reading any of them before onCreate assigns it throws UninitializedPropertyAccessException.
 */
package com.sistema.rumberoextremoapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import app.handlers.EditProfileClickListener
import app.handlers.ProfileLoadCoroutine

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import androidx.appcompat.app.AppCompatActivity

/**
 * Pantalla para editar datos personales del perfil del usuario.
 */
class EditProfileActivity : AppCompatActivity() {

    lateinit var etName: EditText
    lateinit var etEmail: EditText
    lateinit var etPhone: EditText
    lateinit var etAddress: EditText
    lateinit var etUsername: EditText
    lateinit var etPassword: EditText
    lateinit var buttonSave: Button
    lateinit var buttonCancel: Button

    lateinit var firestore: FirebaseFirestore
    lateinit var auth: FirebaseAuth
    lateinit var editTextUserAge: EditText
    lateinit var editTextUserIdCard: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // Inicializar Firebase
        firestore = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()

        // Enlazar vistas con findViewById
        etName = findViewById(R.id.name_profile)
        etEmail = findViewById(R.id.email_profile)
        etPhone = findViewById(R.id.phone_profile)
        etAddress = findViewById(R.id.address_profile)
        etPassword = findViewById(R.id.password_profile)
        etUsername = findViewById(R.id.username_profile)
        editTextUserAge = findViewById(R.id.age_profile)
        editTextUserIdCard = findViewById(R.id.idcard_profile)
        buttonSave = findViewById(R.id.saveButton)
        buttonCancel = findViewById(R.id.cancelButton)

        getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

        // Cargar datos del usuario en los campos
        val currentUser = auth.currentUser
        if (currentUser != null) {
            val userId = currentUser.uid
            // The scope is a new CoroutineScope on Dispatchers.IO that is not tied to this
            // activity's lifecycle, so the launched block can still run after the activity
            // finishes.
            CoroutineScope(Dispatchers.IO).launch(block = ProfileLoadCoroutine(this, userId, null))
        } else {
            Toast.makeText(this, "Session expired. Please log in again.", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, LoginActivity::class.java))
            // Finishing after starting LoginActivity removes this screen from the back stack, so
            // back cannot return to it with no user.
            finish()
        }

        // One listener class serves both buttons: selector 0 is passed for save and 1 for cancel.
        buttonSave.setOnClickListener(EditProfileClickListener(this, 0))
        buttonCancel.setOnClickListener(EditProfileClickListener(this, 1))
    }
}
