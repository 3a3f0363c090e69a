package app.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class h implements p_2, b_2 {
    public final g_2 a;

    public h(g_2 source) {
        this.a = source;
    }

    @Override
    public final Object a(c_2 collector, Continuation continuation) {
        ((r_2) this.a).a(collector, continuation);
        // Always reports suspension and ignores whatever the wrapped source's a returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
