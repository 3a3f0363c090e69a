@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.state

import app.shared.AbstractSharedFlow
import app.shared.NULL
import kotlin.coroutines.resume
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

// Implementación interna de un StateFlow. Usa Slot para el "seguimiento" de cada colector.
internal class StateFlowImpl<T>(
    initialState: Any
) : AbstractSharedFlow<Slot>(0), MutableStateFlow<T>, CancellableFlow<T> {
    /**
     * Null values are stored as NULL so that a null expectedState in updateState can mean "no
     * expected value".
     */
    private val _state = atomic<Any?>(initialState) // T no puede ser null -> usa NULL si es necesario
    private var sequence = 0                     // número de secuencia de operación de actualización

    var value: T
        get() = _state.value.let { if (it === NULL) null else it } as T
        set(value) { updateState(null, value ?: NULL) }

    /**
     * A null expect becomes NULL, so it matches a stored null and does not turn into an
     * unconditional set; a null update is stored as NULL, as the value setter stores it.
     */
    fun compareAndSet(expect: T, update: T): Boolean =
        updateState(expect ?: NULL, update ?: NULL)

    /**
     * Returns false only when expectedState is given and differs; otherwise the new state is set
     * and collectors are woken.
     */
    private fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var curSequence: Int
        var curSlots: Array<Slot?>? // tomar instantánea de los slots actuales bajo lock
        synchronized(this) {
            val oldState = _state.value
            if (expectedState != null && oldState != expectedState)
                return false // mantener el estado antiguo
            // Setting the same value returns true without changing sequence or waking collectors.
            if (oldState == newState) return true // buen rendimiento sin contención si se actualiza al mismo valor
            _state.value = newState
            curSequence = sequence
            // An odd sequence means a notifier is running. Example: 0 becomes 1 here; if a
            // concurrent update makes it 3, the notifier sees 3 instead of 1, notifies again, then
            // sets 4.
            if (curSequence and 1 == 0) { // secuencia par == ninguna actualización en curso
                curSequence++
                sequence = curSequence
                curSlots = slots // tomar instantánea de slots actuales mientras bloqueados
            } else {
                // otra actualización está notificando a los slots
                sequence = curSequence + 2 // avisarle de que hubo un cambio más
                return true // listo
            }
        }
        // fuera del lock: notificar a los slots
        while (true) {
            // hacer CAS a cada slot para marcarlo como pendiente
            curSlots?.forEach {
                if (it != null) {
                    val slotState = it.state
                    while (true) {
                        // A null slot state means the slot is free and has no collector.
                        val current = slotState.get() ?: break // slot libre
                        if (current === PENDING) break // ya pendiente
                        if (current === NONE) {
                            // inactivo -> pendiente
                            if (slotState.compareAndSet(current, PENDING)) break
                            continue
                        }
                        // colector suspendido -> reanudarlo
                        if (slotState.compareAndSet(current, NONE)) {
                            (current as CancellableContinuation<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            // sincronizar en sequence
            synchronized(this) {
                val curSequence1 = sequence
                if (curSequence1 == curSequence) { // sin actualizaciones concurrentes mientras se notificaba
                    sequence = curSequence1 + 1 // marcar hecho
                    return true // listo
                }
                // número de secuencia actualizado, reintentar
                curSequence = curSequence1
                // The slots are read again because collectors may have been added or freed during
                // notification.
                curSlots = slots // tomar copia de lista actual
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        val slot = allocateSlot()
        try {
            val collectorJob = currentCoroutineContext()[Job]
            // Null means nothing has been emitted yet, so the first state is always emitted, even
            // a stored NULL.
            var oldState: Any? = null // estado emitido por última vez
            // bucle principal del colector
            while (true) {
                val newState = _state.value
                // volver a comprobar la cancelación en cada ciclo, sin ningún suspend
                if (collectorJob != null && !collectorJob.isActive) throw collectorJob.getCancellationException()
                // emitir al colector si el estado cambió
                if (oldState == null || oldState != newState) {
                    collector.emit((if (newState === NULL) null else newState) as T)
                    oldState = newState
                }
                // si el slot ya estaba pendiente hay un valor nuevo: seguir sin suspender
                if (slot.state.getAndSet(NONE)!! === PENDING) continue
                // esperar a que un emisor marque el slot como pendiente
                suspendCancellableCoroutine<Unit> { cont ->
                    // si el slot dejó de estar en NONE, ya se marcó mientras tanto
                    if (!slot.state.compareAndSet(NONE, cont)) cont.resume(Unit)
                }
            }
        } finally {
            // The slot is released on normal exit, cancellation or a collector exception.
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    override fun createSlot() = Slot()
    override fun createSlotArray(): Array<Slot?> = arrayOfNulls(2)
}
