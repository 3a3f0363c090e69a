/*
 * Handles the reset-password screen's buttons by kind: 0 sends a password reset email for a
 * well-formed address and reports the result through ResetMailCompleteListener, and any other
 * value closes the screen.
 */
package app.handlers

import android.util.Patterns
import android.view.View
import android.widget.Toast
import app.callbacks.ResetMailCompleteListener
import com.sistema.rumberoextremoapp.ResetPasswordActivity

/**
 * Unified click listener for ResetPasswordActivity.
 */
class ResetPasswordClickListener(
    private val activity: ResetPasswordActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val email = activity.emailInput.text.toString()
                // The text is not trimmed, so an address with surrounding spaces fails the pattern
                // and shows the invalid-email toast without sending any request.
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.auth.sendPasswordResetEmail(email)
                        .addOnCompleteListener(
                            ResetMailCompleteListener(4, activity, email)
                        )
                } else {
                    Toast.makeText(
                        activity,
                        "Por favor, ingresa un correo válido",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
