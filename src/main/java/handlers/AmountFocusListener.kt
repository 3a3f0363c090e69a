package handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.sistema.rumberoextremoapp.fragments.PaymentMethodsFragment

/**
 * Focus listener of the dollar amount field on PaymentMethodsFragment (kind 2, the only one set):
 * when the field loses focus the keyboard is hidden, as the clear action does.
 */
class AmountFocusListener(
    private val fragment: PaymentMethodsFragment,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
