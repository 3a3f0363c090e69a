package util

import android.widget.TextView
import app.util.TextFieldUtils

/** The field's text, trimmed (TextFieldUtils.readText). */
fun TextView.textValue(): String = TextFieldUtils.readText(this)

/** The same reader under the name CardPaymentFragment uses. */
object FieldTextHelper {
    @JvmStatic
    fun textOf(field: TextView): String = TextFieldUtils.readText(field)
}
