/*
 * Continuation for a suspended call to StateFlowImplRef.collect. When that call resumes,
 * invokeSuspend calls collect again and passes this same object, so the owner fixed in i is reused
 * on every resume. Its public fields are typed for the flow, its collector, a StateFlowSlot and
 * the collecting Job.
 */
package app.state;

import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowCollectContinuation extends ContinuationImpl {
    public StateFlowImplRef flow;
    public FlowCollector collector;
    public StateFlowSlot slot;
    public Job collectorJob;
    public Object e;
    public Object f;
    public int label;
    public final StateFlowImplRef i;

    /**
     * super(continuation) links the caller's continuation as the one to complete. The owner is set
     * once here and never changes afterwards.
     */
    public StateFlowCollectContinuation(StateFlowImplRef owner, ContinuationImpl continuation) {
        super(continuation);
        this.i = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.f = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the resume value in f, flags label's top bit, then re-enters StateFlowImplRef.collect; always returns
        // COROUTINE_SUSPENDED.
        this.i.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
