// Stands in for kotlin.text.StringsKt (minified N5.l_2): e0(s) = toIntOrNull(s).
package N5

object l_2 {
    @JvmStatic
    fun e0(text: String): Int? = text.toIntOrNull()
}
