// Stands in for com.google.android.material.dialog.MaterialAlertDialogBuilder (minified A6.i):
// c = its params (g.b_2), h = setPositiveButton, g = setNegativeButton, d() = create(), which gives
// the dialog as g.f_2.
package A6

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class i(context: Context) {
    private val themedContext: Context = MaterialAlertDialogBuilder(context).context

    @JvmField
    val c: Any = g.b_2()

    private var positive: Pair<CharSequence?, DialogInterface.OnClickListener?>? = null
    private var negative: Pair<CharSequence?, DialogInterface.OnClickListener?>? = null

    fun h(text: CharSequence?, listener: DialogInterface.OnClickListener?): i {
        positive = text to listener
        return this
    }

    fun g(text: CharSequence?, listener: DialogInterface.OnClickListener?): i {
        negative = text to listener
        return this
    }

    fun d(): g.f_2 {
        val params = c as g.b_2
        val dialog = g.f_2(themedContext, 0)
        params.d?.let { dialog.setTitle(it) }
        params.f?.let { dialog.setMessage(it) }
        params.n?.let { dialog.setView(it) }
        positive?.let { (text, listener) -> dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener) }
        negative?.let { (text, listener) -> dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener) }
        return dialog
    }
}
