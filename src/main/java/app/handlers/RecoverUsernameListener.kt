/*
 * Handles the username recovery screen's buttons: code 0 checks the typed email and, if valid,
 * queries users by that email, and any other code closes the screen. Query results reach
 * UserLookupCallback with code 0, which receives the email for its messages.
 */
package app.handlers

import android.view.View
import android.widget.Toast
import app.callbacks.TaskResultListener

class RecoverUsernameListener(
    private val activity: com.sistema.rumberoextremoapp.RecoverUsernameActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val email = activity.etEmail.text.toString()
                if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // The users whose "email" field equals the address, read once
                    val task = activity.firestore.collection("users").whereEqualTo("email", email).get()
                    val callback = UserLookupCallback(0, activity, email)
                    // Success and failure go to separate TaskResultListener instances, codes 4 and
                    // 5, with failure handled by the activity itself.
                    task.addOnSuccessListener(TaskResultListener(callback, 4)).addOnFailureListener(TaskResultListener(activity, 5))
                } else {
                    Toast.makeText(activity, "Por favor, ingresa un correo válido", Toast.LENGTH_SHORT).show()
                }
            }
            else -> activity.finish()
        }
    }
}
