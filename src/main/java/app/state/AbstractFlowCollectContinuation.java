package app.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AbstractFlowCollectContinuation extends ContinuationImpl {
    public kotlinx.coroutines.flow.internal.SafeCollector safeCollector;
    public Object result;
    public int d;
    public final AbstractFlow owner;

    public AbstractFlowCollectContinuation(AbstractFlow owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of d marks a resumed call before re-entering AbstractFlow.collect with this same frame.
        this.d |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
