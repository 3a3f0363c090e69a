/*
 * Dispatches taps on the payment method screen by mode. Modes 0, 1 and 2 validate and pay with
 * their own method label. Any other mode clears the amount, hides the summary, recomputes it for
 * zero and hides the keyboard.
 */
package app.payment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.sistema.rumberoextremoapp.fragments.PaymentMethodsFragment

internal class PaymentMethodClickListener(
    private val fragment: PaymentMethodsFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.validateAndPay("Tarjeta de Crédito/Débito")
            1 -> fragment.validateAndPay("Pago Móvil")
            2 -> fragment.validateAndPay("Pago Móvil P2P")
            else -> {
                // isReady is false only while the field and summary are reset, and it is set back
                // to true before the keyboard is hidden.
                fragment.isReady = false
                fragment.binding.etAmount.setText("")
                fragment.binding.summaryLayout.visibility = View.GONE
                fragment.updateSummary(0.0)
                fragment.isReady = true
                val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(fragment.binding.etAmount.windowToken, 0)
            }
        }
    }
}
