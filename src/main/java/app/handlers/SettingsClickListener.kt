/*
 * Opens one of two dialogs from the settings screen, chosen by kind: 0 builds the change-password
 * dialog for the signed-in user, and any other value asks to confirm logout and passes a yes to
 * DialogActionListener. Without a signed-in user no dialog opens.
 */
package app.handlers

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.dialog.DialogActionListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.sistema.rumberoextremoapp.R
import com.sistema.rumberoextremoapp.SettingsActivity

/**
 * Unified SettingsActivity click listener: change-password dialog and logout confirmation.
 */
class SettingsClickListener(
    private val activity: SettingsActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val user = activity.auth.currentUser
                if (user == null) {
                    Toast.makeText(activity, "Usuario no autenticado", Toast.LENGTH_SHORT).show()
                    return
                }

                // With a null root the layout's own root layout parameters are not applied; the
                // view gets its parent from the dialog.
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_change_password, null)
                val etCurrentPassword = dialogView.findViewById<TextInputEditText>(R.id.etCurrentPassword)
                val etNewPassword = dialogView.findViewById<TextInputEditText>(R.id.etNewPassword)
                val etConfirmPassword = dialogView.findViewById<TextInputEditText>(R.id.etConfirmPassword)

                val dialogBuilder = MaterialAlertDialogBuilder(activity)
                dialogBuilder.setTitle("Cambiar Contraseña")
                dialogBuilder.setView(dialogView)
                // A null listener here attaches only the default dismiss-on-click; the fields,
                // dialog and user go to DialogShowListener, which runs once the dialog is shown
                // and its buttons exist.
                dialogBuilder.setPositiveButton("Cambiar", null)
                dialogBuilder.setNegativeButton("Cancelar", DismissClickListener(1))

                val dialog = dialogBuilder.create()
                // The listener is set before show so that it fires for this showing.
                dialog.setOnShowListener(
                    DialogShowListener(
                        etCurrentPassword, etNewPassword, etConfirmPassword, activity, dialog, user
                    )
                )

                dialog.show()
            }
            else -> {
                val dialogBuilder = MaterialAlertDialogBuilder(activity)
                dialogBuilder.setTitle("Cerrar Sesión")
                dialogBuilder.setMessage("¿Estás seguro de que quieres cerrar sesión?")
                dialogBuilder.setPositiveButton(
                    "Sí",
                    DialogActionListener(activity, 1)
                )
                dialogBuilder.setNegativeButton(
                    "Cancelar",
                    DismissClickListener(0)
                )
                // Each click builds a new dialog, and nothing is kept between clicks.
                dialogBuilder.create().show()
            }
        }
    }
}
