// Stands in for an R8-synthesized string-concatenation outline (minified t0.a_2): h(a, n, b) = a + n + b.
package t0

object a_2 {
    @JvmStatic
    fun h(prefix: String, value: Int, suffix: String): String = prefix + value + suffix
}
