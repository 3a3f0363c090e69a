// Plain stand-in for kotlinx.coroutines.internal.SystemPropsKt (minified T5.a_2): i = systemProp; reached by no app job (library copy app/state).
package T5

object a_2 {
    @JvmStatic
    fun i(name: String, default: Int, min: Int, max: Int): Int = System.getProperty(name)?.toIntOrNull() ?: default
}
