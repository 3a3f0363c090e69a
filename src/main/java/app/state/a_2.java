package app.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class a_2 extends ContinuationImpl {
    public S5.q_2 a;
    public Object b;
    public int d;
    public final i c;

    public a_2(i owner, ContinuationImpl continuation) {
        super(continuation);
        this.c = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.b = obj;
        // The top bit of d marks a resumed call before re-entering i.a with this same frame.
        this.d |= Integer.MIN_VALUE;
        return this.c.a(null, this);
    }
}
