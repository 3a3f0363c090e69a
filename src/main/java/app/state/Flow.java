package app.state;

import kotlin.coroutines.Continuation;

/**
 * Implementations may suspend; ReadonlyStateFlow always returns COROUTINE_SUSPENDED from collect.
 */
public interface Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
