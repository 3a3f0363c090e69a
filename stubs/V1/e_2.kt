// Stands in for dagger.hilt.internal.Preconditions (minified V1.e_2): f(cond, msg) = checkState.
package V1

object e_2 {
    @JvmStatic
    fun f(expression: Boolean, errorMessage: String) {
        if (!expression) throw IllegalStateException(errorMessage)
    }
}
