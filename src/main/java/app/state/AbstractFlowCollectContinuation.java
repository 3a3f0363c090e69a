package app.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AbstractFlowCollectContinuation extends ContinuationImpl {
    public kotlinx.coroutines.flow.internal.SafeCollector a;
    public Object b;
    public int d;
    public final AbstractFlow c;

    public AbstractFlowCollectContinuation(AbstractFlow owner, ContinuationImpl continuation) {
        super(continuation);
        this.c = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.b = obj;
        // The top bit of d marks a resumed call before re-entering AbstractFlow.collect with this same frame.
        this.d |= Integer.MIN_VALUE;
        return this.c.collect(null, this);
    }
}
