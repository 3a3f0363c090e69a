package app.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitAllContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public kotlinx.coroutines.channels.ReceiveChannel channel;
    public kotlinx.coroutines.channels.ChannelIterator iterator;
    public boolean consume;
    public Object e;
    public int f;

    public EmitAllContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.e = obj;
        // Stores the resume value in e, flags f's top bit, then re-enters FlowInternals.emitAllImpl with null
        // arguments and this frame.
        this.f |= Integer.MIN_VALUE;
        return FlowInternals.emitAllImpl(null, null, false, this);
    }
}
