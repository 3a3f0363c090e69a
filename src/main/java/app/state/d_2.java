package app.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class d_2 extends ContinuationImpl {
    public c_2 a;
    public kotlinx.coroutines.channels.ReceiveChannel b;
    public kotlinx.coroutines.channels.ChannelIterator c;
    public boolean d;
    public Object e;
    public int f;

    public d_2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.e = obj;
        // Stores the resume value in e, flags f's top bit, then re-enters n_2.c with null
        // arguments and this frame.
        this.f |= Integer.MIN_VALUE;
        return n_2.c(null, null, false, this);
    }
}
