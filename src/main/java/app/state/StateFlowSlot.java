package app.state;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class StateFlowSlot extends S5.c_2 {
    public final AtomicReference a = new AtomicReference<>(null);

    @Override
    public final boolean a(S5.a_2 owner) {
        r_2 flow = (r_2) owner;
        AtomicReference pending = this.a;
        boolean allocated;
        // A non-null reference means the slot is already taken, so allocation fails; a free slot
        // gets n_2.b as its marker.
        if (pending.get() != null) {
            allocated = false;
        } else {
            pending.set(n_2.b);
            allocated = true;
        }
        return allocated;
    }

    @Override
    public final Continuation[] b(S5.a_2 owner) {
        r_2 flow = (r_2) owner;
        // Freeing clears the reference so the slot can be taken again, and returns the shared
        // S5.b_2.a array.
        this.a.set(null);
        return S5.b_2.a;
    }
}
