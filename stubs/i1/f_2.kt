// Stands in for com.bumptech.glide.util.Preconditions (minified i1.f_2): c(arg, msg) = checkNotNull.
package i1

object f_2 {
    @JvmStatic
    fun <T> c(arg: T?, message: String): T = arg ?: throw NullPointerException(message)
}
