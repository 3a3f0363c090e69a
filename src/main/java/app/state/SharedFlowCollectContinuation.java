package app.state;

import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedFlowCollectContinuation extends ContinuationImpl {
    public SharedFlowImpl flow;
    public FlowCollector collector;
    public SharedFlowSlot slot;
    public Job collectorJob;
    public Object e;
    public int label;
    public final SharedFlowImpl f;

    public SharedFlowCollectContinuation(SharedFlowImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.f = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.e = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the resume value, flags label's top bit and re-enters SharedFlowImpl.collect; its result is dropped
        // and COROUTINE_SUSPENDED always returned.
        SharedFlowImpl.collect(this.f, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
