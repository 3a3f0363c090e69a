// Plain stand-in for kotlinx.coroutines.flow.internal (minified S5: a_2 AbstractSharedFlow, c_2 its slot, b_2.a EMPTY_RESUMES, q_2 SafeCollector), as the library copy app/state names it; reached by no app job.
package S5

abstract class a_2

abstract class c_2 {
    abstract fun a(owner: a_2): Boolean

    abstract fun b(owner: a_2): Array<kotlin.coroutines.Continuation<*>?>
}

object b_2 {
    @JvmField
    val a = arrayOfNulls<kotlin.coroutines.Continuation<*>>(0)
}

class q_2
