package app.state;

import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class l_2 extends ContinuationImpl {
    public m_2 a;
    public c_2 b;
    public o_2 c;
    public Job d;
    public Object e;
    public int i;
    public final m_2 f;

    public l_2(m_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.f = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.e = obj;
        this.i |= Integer.MIN_VALUE;
        // Stores the resume value, flags i's top bit and re-enters m_2.J; its result is dropped
        // and COROUTINE_SUSPENDED always returned.
        m_2.J(this.f, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
