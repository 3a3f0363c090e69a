// Plain stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (minified y5), as the library copy app/state names it; reached by no app job.
package y5

object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
