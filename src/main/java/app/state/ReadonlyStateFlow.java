/*
 * Exposes a WritableStateFlow for collection only: collect hands the collector to the wrapped
 * source.
 */
package app.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReadonlyStateFlow implements StateFlow, Flow {
    /**
     * Must also be a StateFlowImplRef, since collect casts it to that type.
     */
    public final WritableStateFlow source;

    public ReadonlyStateFlow(WritableStateFlow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        ((StateFlowImplRef) this.source).collect(collector, continuation);
        // Always reports suspension and ignores whatever the wrapped source's collect returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
