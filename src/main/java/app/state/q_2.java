package app.state;

import O5.f0_2;
import y5.CoroutineSingletons;
import z5.ContinuationImpl;

public final class q_2 extends ContinuationImpl {
    public r_2 a;
    public c_2 b;
    public s_2 c;
    public f0_2 d;
    public Object e;
    public Object f;
    public int j;
    public final r_2 i;

    public q_2(r_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.i = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.f = obj;
        this.j |= Integer.MIN_VALUE;
        // Stores the resume value in f, flags j's top bit, then re-enters r_2.a; always returns
        // COROUTINE_SUSPENDED.
        this.i.a(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
