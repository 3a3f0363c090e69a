/*
 * Handles a tap on an ally row: an ally with an id above zero goes to the callback, while zero or
 * negative ids only show a short toast.
 */
package app.alliance.ui

import android.view.View
import android.widget.Toast
import app.model.Ally
import app.payment.StoreCallback

internal class AllyClickListener(
    private val ally: Ally,
    private val onClick: StoreCallback,
    private val holder: AllyHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Pequeña verificación de seguridad por si el ID no es válido
        if (ally.id > 0) {
            onClick.invoke(ally)
        } else {
            // The holder supplies the Context for this toast.
            Toast.makeText(
                holder.itemView.context,
                "No se puede mostrar el detalle: ID de aliado inválido.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
