/*
 * Welcome screen. It fades in the logo and the two buttons, then hands each button to
 * PrimaryNavigationListener: selector 0 for guest and 1 for register.
 */
package com.sistema.rumberoextremoapp

import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView

import app.handlers.PrimaryNavigationListener

import androidx.appcompat.app.AppCompatActivity

/**
 * Pantalla de bienvenida con opciones iniciales para el usuario.
 */
class PrimaryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_primary)

        val logo = findViewById<ImageView>(R.id.imageViewLogo)
        val btnGuest = findViewById<Button>(R.id.btnVisitante)
        val btnRegister = findViewById<Button>(R.id.btnRegistro)

        val fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        val fadeInButton = AnimationUtils.loadAnimation(this, R.anim.fade_in_button)

        logo.startAnimation(fadeIn)
        btnGuest.startAnimation(fadeInButton)
        // Loading a separate Animation here keeps the 200 ms start offset off fadeInButton. The
        // register button therefore appears 200 ms after the guest button, while the guest button
        // still starts at once.
        val delayedFade = AnimationUtils.loadAnimation(this, R.anim.fade_in_button)
        delayedFade.setStartOffset(200)
        btnRegister.startAnimation(delayedFade)

        btnGuest.setOnClickListener(PrimaryNavigationListener(this, 0))
        btnRegister.setOnClickListener(PrimaryNavigationListener(this, 1))
    }
}
