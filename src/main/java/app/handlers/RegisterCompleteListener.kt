/*
 * Handles the result of creating an email account: on success it writes a profile document keyed
 * by the new user's uid into the users collection and passes the write's success or failure to
 * TaskResultListener; on failure it shows an error toast. The password is not part of the stored
 * document and is only forwarded to RegisterSuccessCallback.
 */
package app.handlers

import app.callbacks.TaskResultListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.sistema.rumberoextremoapp.RegisterActivity

/**
 * OnCompleteListener for the account-creation task: stores the user profile or reports the error.
 */
class RegisterCompleteListener(
    private val activity: RegisterActivity,
    private val name: String,
    private val lastname: String,
    private val age: Int,
    private val address: String,
    private val identification: String,
    private val phone: String,
    private val email: String,
    private val password: String
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            // The uid comes from the auth instance's current user, which account creation signs
            // in, not from the task result.
            val firebaseUser = activity.auth.currentUser
            if (firebaseUser != null) {
                val uid = firebaseUser.uid
                val userData = hashMapOf(
                    "name" to name,
                    "lastname" to lastname,
                    "age" to age,
                    "address" to address,
                    "identification" to identification,
                    "phone" to phone,
                    "email" to email,
                    "tipo" to "frecuente",
                    "fechaRegistro" to FieldValue.serverTimestamp()
                )
                // Merge keeps any fields already in the document; fechaRegistro is filled in by
                // the server, and every new profile gets tipo "frecuente".
                activity.firestore.collection("users").document(uid).set(userData, SetOptions.merge())
                    .addOnSuccessListener(
                        TaskResultListener(RegisterSuccessCallback(activity, email, password), 6)
                    )
                    .addOnFailureListener(
                        TaskResultListener(activity, 7)
                    )
            } else {
                activity.showToast("Error: UID de usuario nulo.")
            }
        } else {
            val exception = task.exception
            // An existing email gets its own message; any other error shows its text, and a null
            // exception or message gives "Error en el registro: Error desconocido".
            val errorMessage = if (exception is FirebaseAuthUserCollisionException) {
                "Este correo ya está registrado"
            } else {
                val baseMessage = exception?.message ?: "Error desconocido"
                "Error en el registro: $baseMessage"
            }
            activity.showToast(errorMessage)
        }
    }
}
