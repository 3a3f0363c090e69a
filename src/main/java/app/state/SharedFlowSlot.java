package app.state;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public final class SharedFlowSlot extends AbstractSharedFlowSlot {
    public long a;
    public kotlinx.coroutines.CancellableContinuation b;

    @Override
    public final boolean allocateLocked(Object owner) {
        SharedFlowImpl flow = (SharedFlowImpl) owner;
        boolean allocated;
        // A negative a means the slot is free; taking it records flow.i_2 and lowers flow.j to
        // that index when smaller.
        if (this.a >= 0L) {
            allocated = false;
        } else {
            long index = flow.i_2;
            if (index < flow.j) {
                flow.j = index;
            }
            this.a = index;
            allocated = true;
        }
        return allocated;
    }

    @Override
    public final Continuation[] freeLocked(Object owner) {
        SharedFlowImpl flow = (SharedFlowImpl) owner;
        long index = this.a;
        // Freeing resets a to -1 and clears b, then hands the released index to flow.U.
        this.a = -1L;
        this.b = null;
        return flow.U(index);
    }
}
