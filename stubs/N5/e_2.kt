// Stands in for kotlin.text.StringsKt (minified N5.e_2): B0(s) = trim(s), m0(s) = isBlank(s).
package N5

object e_2 {
    @JvmStatic
    fun B0(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun m0(text: CharSequence): Boolean = text.isBlank()
}
