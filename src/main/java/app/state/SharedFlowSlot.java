package app.state;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public final class SharedFlowSlot extends AbstractSharedFlowSlot {
    public long index;
    public kotlinx.coroutines.CancellableContinuation cont;

    @Override
    public final boolean allocateLocked(Object owner) {
        SharedFlowImpl flow = (SharedFlowImpl) owner;
        boolean allocated;
        // A negative index means the slot is free; taking it records flow.replayIndex and lowers flow.minCollectorIndex to
        // that index when smaller.
        if (this.index >= 0L) {
            allocated = false;
        } else {
            long index = flow.replayIndex;
            if (index < flow.minCollectorIndex) {
                flow.minCollectorIndex = index;
            }
            this.index = index;
            allocated = true;
        }
        return allocated;
    }

    @Override
    public final Continuation[] freeLocked(Object owner) {
        SharedFlowImpl flow = (SharedFlowImpl) owner;
        long index = this.index;
        // Freeing resets index to -1 and clears cont, then hands the released index to flow.updateCollectorIndexLocked.
        this.index = -1L;
        this.cont = null;
        return flow.updateCollectorIndexLocked(index);
    }
}
