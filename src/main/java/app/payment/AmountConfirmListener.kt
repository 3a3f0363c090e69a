/*
 * Confirms the amount typed in the amount dialog. The trimmed text is checked in turn for being
 * empty, unparsable or not positive, and each failure shows its own toast and leaves the dialog
 * open. A valid amount is copied to the fragment's amount field, the summary is shown and
 * recomputed, and the payment is processed with the method label before the dialog closes.
 */
package app.payment

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.sistema.rumberoextremoapp.fragments.PaymentMethodsFragment

internal class AmountConfirmListener(
    private val amountInput: EditText,
    private val fragment: PaymentMethodsFragment,
    private val label: String,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val amountStr = amountInput.text.toString().trim()

        if (amountStr.length == 0) {
            Toast.makeText(fragment.requireContext(),
                "Por favor ingresa un monto", Toast.LENGTH_SHORT).show()
            return
        }

        // Comma decimals fail here: "12,50" gives null, while "12.50" parses.
        if (amountStr.toDoubleOrNull() == null) {
            Toast.makeText(fragment.requireContext(),
                "Monto inválido. Usa números y punto decimal", Toast.LENGTH_SHORT).show()
            return
        }

        val amount = amountStr.toDouble()

        // "0" and "-5" both parse but stop here, while "12.50" passes with amount 12.5.
        if (amount <= 0) {
            Toast.makeText(fragment.requireContext(),
                "El monto debe ser mayor a cero", Toast.LENGTH_SHORT).show()
            return
        }

        // Aplicar el monto al Input y preparar el Summary
        fragment.isReady = false
        // isReady stays false while the field and summary change, and it is true again before
        // processPayment runs.
        fragment.binding.etAmount.setText(amountStr)
        fragment.binding.summaryLayout.visibility = View.VISIBLE
        fragment.updateSummary(amount)
        fragment.isReady = true

        fragment.processPayment(label, amount)
        dialog.dismiss()
    }
}
