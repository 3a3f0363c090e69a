// Plain stand-in for kotlinx.coroutines.flow.internal.AbstractSharedFlow and the NULL symbol, as the library copy app/state/StateFlowImpl.kt names them; reached by no app job.
package app.shared

@JvmField
val NULL = Any()

abstract class AbstractSharedFlow<S : Any>(size: Int) {
    protected var slots: Array<S?>? = null

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(): Array<S?>

    protected fun allocateSlot(): S = synchronized(this) {
        val old = slots ?: createSlotArray()
        val index = old.indexOf(null).let { if (it < 0) old.size else it }
        val array = if (index < old.size) old else old.copyOf(old.size * 2)
        createSlot().also { array[index] = it; slots = array }
    }

    protected fun freeSlot(slot: S) = synchronized(this) { slots?.let { it[it.indexOf(slot)] = null } }
}
