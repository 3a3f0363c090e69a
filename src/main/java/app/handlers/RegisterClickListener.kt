/*
 * Handles the register screen's buttons: code 0 returns to login and closes registration, and any
 * other code validates the form and creates a Firebase Auth account. Checks run in a fixed order:
 * all fields filled, password at least six characters, age an integer, then email pattern. The
 * first failure shows its toast and stops. On success, the trimmed values pass to
 * RegisterCompleteListener, which receives the account creation result.
 */
package app.handlers

import android.view.View
import com.sistema.rumberoextremoapp.LoginActivity

class RegisterClickListener(
    private val activity: com.sistema.rumberoextremoapp.RegisterActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.startActivity(android.content.Intent(activity, LoginActivity::class.java))
                activity.finish()
            }
            else -> {
                val firstName = activity.etFirstName.text.toString().trim()
                val lastName = activity.etLastName.text.toString().trim()
                val ageStr = activity.etAge.text.toString().trim()
                val address = activity.etAddress.text.toString().trim()
                val identification = activity.etIdentification.text.toString().trim()
                val phone = activity.etPhone.text.toString().trim()
                val email = activity.etEmail.text.toString().trim()
                // The password is trimmed too, so leading or trailing spaces never reach the
                // account.
                val password = activity.etPassword.text.toString().trim()

                if (firstName.isEmpty() || lastName.isEmpty() || ageStr.isEmpty() || address.isEmpty() ||
                    identification.isEmpty() || phone.isEmpty() || email.isEmpty() || password.isEmpty()
                ) {
                    activity.showToast("Por favor completa todos los campos")
                } else if (password.length < 6) {
                    activity.showToast("La contraseña debe tener al menos 6 caracteres")
                } else if (ageStr.toIntOrNull() == null) {
                    activity.showToast("La edad debe ser un número válido")
                } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.showToast("Por favor ingresa un email válido")
                } else {
                    val age = Integer.parseInt(ageStr)
                    val auth = activity.auth
                    // Passing the activity ties the listener to its lifecycle, so it is removed
                    // when the activity stops.
                    auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(
                        activity, RegisterCompleteListener(activity, firstName, lastName, age, address, identification, phone, email, password)
                    )
                }
            }
        }
    }
}
