package app.state;

import kotlin.coroutines.Continuation;

/**
 * Implementations may suspend; ReadonlyStateFlow always returns COROUTINE_SUSPENDED from a.
 */
public interface Flow {
    Object a(FlowCollector collector, Continuation continuation);
}
