package app.state;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public final class StateFlowSlot extends AbstractSharedFlowSlot {
    public final AtomicReference state = new AtomicReference<>(null);

    @Override
    public final boolean allocateLocked(Object owner) {
        StateFlowImplRef flow = (StateFlowImplRef) owner;
        AtomicReference pending = this.state;
        boolean allocated;
        // A non-null reference means the slot is already taken, so allocation fails; a free slot
        // gets FlowInternals.NONE as its marker.
        if (pending.get() != null) {
            allocated = false;
        } else {
            pending.set(FlowInternals.NONE);
            allocated = true;
        }
        return allocated;
    }

    @Override
    public final Continuation[] freeLocked(Object owner) {
        StateFlowImplRef flow = (StateFlowImplRef) owner;
        // Freeing clears the reference so the slot can be taken again, and returns the shared
        // EMPTY_RESUMES array.
        this.state.set(null);
        return AbstractSharedFlowKt.EMPTY_RESUMES;
    }
}
