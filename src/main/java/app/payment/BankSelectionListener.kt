/*
 * Handles taps on a bank list item for one of two bank fields, chosen by kind. Both kinds log the
 * tapped item's text and ask the host fragment to refresh the token hint.
 */
package app.payment

import android.util.Log
import android.view.View
import android.widget.AdapterView

internal class BankSelectionListener(
    private val host: MobilePaymentDetailsFragment,
    private val kind: Int
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val bancoSeleccionado = parent.getItemAtPosition(position).toString()
                Log.d("MobilePaymentDetails", "Banco Emisor seleccionado: $bancoSeleccionado")
                host.updateTokenHint()
            }
            else -> {
                val bancoSeleccionado = parent.getItemAtPosition(position).toString()
                Log.d("MobilePaymentDetails", "Banco Origen seleccionado: $bancoSeleccionado")

                host.updateTokenHint()
                // The token is checked against the origin bank's code, so picking an origin bank
                // also re-checks the token already typed.
                host.validateToken()
            }
        }
    }
}
