// Plain stand-in for the kotlinx.coroutines.flow internals that the library copies in app/state name
// (StateFlowImpl.kt: Slot, NONE, PENDING, MutableStateFlow, CancellableFlow; the Java files:
// AbstractFlow, SharedFlow, SharedFlowImpl, FlowInternals: NONE and emitAllImpl, StateFlowImplRef: StateFlowImpl); reached by no app job.
package app.state

import java.util.concurrent.atomic.AtomicReference

@JvmField
val NONE = Any()

@JvmField
val PENDING = Any()

class Slot {
    val state = AtomicReference<Any?>(NONE)
}

typealias CancellableFlow<T> = kotlinx.coroutines.flow.Flow<T>

interface MutableStateFlow<T> : kotlinx.coroutines.flow.FlowCollector<T>

interface SharedFlow

abstract class AbstractFlow : Flow

open class SharedFlowImpl {
    @JvmField
    var replayIndex = 0L

    @JvmField
    var minCollectorIndex = 0L

    fun updateCollectorIndexLocked(index: Long): Array<kotlin.coroutines.Continuation<*>?> = arrayOfNulls(0)

    companion object {
        @JvmStatic
        fun collect(flow: SharedFlowImpl, collector: FlowCollector?, continuation: kotlin.coroutines.Continuation<*>): Any? = null
    }
}

object FlowInternals {
    @JvmField
    val NONE = app.state.NONE

    @JvmStatic
    fun emitAllImpl(collector: FlowCollector?, channel: kotlinx.coroutines.channels.ReceiveChannel<*>?, consume: Boolean, continuation: kotlin.coroutines.Continuation<*>): Any? = null
}

open class StateFlowImplRef {
    fun collect(collector: FlowCollector?, continuation: kotlin.coroutines.Continuation<*>): Any? = null
}
