package app.state;

import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedFlowCollectContinuation extends ContinuationImpl {
    public SharedFlowImpl a;
    public FlowCollector b;
    public SharedFlowSlot c;
    public Job d;
    public Object e;
    public int i;
    public final SharedFlowImpl f;

    public SharedFlowCollectContinuation(SharedFlowImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.f = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.e = obj;
        this.i |= Integer.MIN_VALUE;
        // Stores the resume value, flags i's top bit and re-enters SharedFlowImpl.collect; its result is dropped
        // and COROUTINE_SUSPENDED always returned.
        SharedFlowImpl.collect(this.f, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
