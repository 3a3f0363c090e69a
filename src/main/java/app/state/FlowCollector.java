/*
 * Receives one value per emit call, with a Continuation for suspending callers.
 */
package app.state;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
