package app.state;

import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowCollectContinuation extends ContinuationImpl {
    public r_2 a;
    public FlowCollector b;
    public StateFlowSlot c;
    public Job d;
    public Object e;
    public Object f;
    public int j;
    public final r_2 i;

    public StateFlowCollectContinuation(r_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.i = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.f = obj;
        this.j |= Integer.MIN_VALUE;
        // Stores the resume value in f, flags j's top bit, then re-enters r_2.collect; always returns
        // COROUTINE_SUSPENDED.
        this.i.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
