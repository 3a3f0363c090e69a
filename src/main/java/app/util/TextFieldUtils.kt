package app.util

import android.widget.TextView

/** Reads text fields: the one implementation behind textValue(). */
object TextFieldUtils {
    /** The field's text, trimmed; "" when it has none. */
    @JvmStatic
    fun readText(field: TextView): String = field.text?.toString().orEmpty().trim()
}

/** The field's text, trimmed (TextFieldUtils.readText). */
fun TextView.textValue(): String = TextFieldUtils.readText(this)
