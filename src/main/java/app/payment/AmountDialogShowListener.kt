package app.payment

import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.sistema.rumberoextremoapp.fragments.PaymentMethodsFragment

internal class AmountDialogShowListener(
    private val amountInput: EditText,
    private val fragment: PaymentMethodsFragment
) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) {
        // Focus comes first so the keyboard has a target; flag 1 is SHOW_IMPLICIT.
        amountInput.requestFocus()
        val imm = fragment.requireContext().getSystemService("input_method") as InputMethodManager
        imm.showSoftInput(fragment.binding.etAmount, 1)
    }
}
