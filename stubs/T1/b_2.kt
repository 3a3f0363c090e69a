// Stands in for dagger.hilt.EntryPoints (minified T1.b_2): H(cls, x) = get(x, cls), the component
// of x (a component, or the component of a component-manager holder) as cls.
package T1

object b_2 {
    @JvmStatic
    fun <T> H(entryPoint: Class<T>, component: Any): T {
        val resolved = if (component is e5.b_2) component.c() else component
        return entryPoint.cast(resolved)!!
    }
}
