// Plain stand-in for the kotlinx.coroutines.flow internals that the library copies in app/state name
// (StateFlowImpl.kt: Slot, NONE, PENDING, MutableStateFlow, CancellableFlow, FlowCollector; the Java
// files: i AbstractFlow, j_2 SharedFlow, m_2 SharedFlowImpl, n_2 NONE/emitAllImpl, r_2 StateFlowImpl); reached by no app job.
package app.state

import java.util.concurrent.atomic.AtomicReference

@JvmField
val NONE = Any()

@JvmField
val PENDING = Any()

class Slot {
    val state = AtomicReference<Any?>(NONE)
}

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

typealias CancellableFlow<T> = kotlinx.coroutines.flow.Flow<T>

interface MutableStateFlow<T> : FlowCollector<T>

interface j_2

abstract class i : b_2

open class m_2 : S5.a_2() {
    @JvmField
    var i_2 = 0L

    @JvmField
    var j = 0L

    fun U(index: Long): Array<kotlin.coroutines.Continuation<*>?> = S5.b_2.a

    companion object {
        @JvmStatic
        fun J(flow: m_2, collector: c_2?, continuation: kotlin.coroutines.Continuation<*>): Any? = null
    }
}

object n_2 {
    @JvmField
    val b = NONE

    @JvmStatic
    fun c(collector: c_2?, channel: kotlinx.coroutines.channels.ReceiveChannel<*>?, consume: Boolean, continuation: kotlin.coroutines.Continuation<*>): Any? = null
}

open class r_2 : S5.a_2() {
    fun a(collector: c_2?, continuation: kotlin.coroutines.Continuation<*>): Any? = null
}
