package app.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReadonlyStateFlow implements StateFlow, Flow {
    public final g_2 a;

    public ReadonlyStateFlow(g_2 source) {
        this.a = source;
    }

    @Override
    public final Object a(FlowCollector collector, Continuation continuation) {
        ((r_2) this.a).a(collector, continuation);
        // Always reports suspension and ignores whatever the wrapped source's a returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
