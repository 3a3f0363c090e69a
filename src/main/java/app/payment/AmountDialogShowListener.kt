/*
 * When the amount dialog appears, focuses its amount input and asks the input method service to
 * show the soft keyboard implicitly.
 */
package app.payment

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.sistema.rumberoextremoapp.fragments.PaymentMethodsFragment

internal class AmountDialogShowListener(
    private val amountInput: EditText,
    private val fragment: PaymentMethodsFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // Focus comes first so the keyboard has a target.
        amountInput.requestFocus()
        // requireContext throws if the fragment is no longer attached when the dialog shows.
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(fragment.binding.etAmount, InputMethodManager.SHOW_IMPLICIT)
    }
}
