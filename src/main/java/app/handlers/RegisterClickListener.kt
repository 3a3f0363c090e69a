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
                val activity = this.activity
                activity.startActivity(android.content.Intent(activity, LoginActivity::class.java))
                activity.finish()
            }
            else -> {
                val activity = this.activity
                val firstName = N5.e_2.B0(activity.etName.text.toString()).toString()
                val lastName = N5.e_2.B0(activity.etLastname.text.toString()).toString()
                val ageStr = N5.e_2.B0(activity.etAge.text.toString()).toString()
                val address = N5.e_2.B0(activity.etAddress.text.toString()).toString()
                val identification = N5.e_2.B0(activity.etIdentification.text.toString()).toString()
                val phone = N5.e_2.B0(activity.etTelefono.text.toString()).toString()
                val email = N5.e_2.B0(activity.etEmail.text.toString()).toString()
                val password = N5.e_2.B0(activity.etPassword.text.toString()).toString()

                if (firstName.isEmpty() || lastName.isEmpty() || ageStr.isEmpty() || address.isEmpty() ||
                    identification.isEmpty() || phone.isEmpty() || email.isEmpty() || password.isEmpty()
                ) {
                    activity.showToast("Por favor completa todos los campos")
                } else if (password.length < 6) {
                    activity.showToast("La contraseña debe tener al menos 6 caracteres")
                } else if (N5.l_2.e0(ageStr) == null) {
                    activity.showToast("La edad debe ser un número válido")
                } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.showToast("Por favor ingresa un email válido")
                } else {
                    val age = Integer.parseInt(ageStr)
                    val auth = activity.mAuth
                    com.google.android.gms.common.internal.G_2.e(email)
                    com.google.android.gms.common.internal.G_2.e(password)
                    auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(
                        activity, RegisterCompleteListener(activity, firstName, lastName, age, address, identification, phone, email, password)
                    )
                }
            }
        }
    }
}
