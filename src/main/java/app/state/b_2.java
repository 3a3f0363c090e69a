package app.state;

import kotlin.coroutines.Continuation;

/**
 * Implementations may suspend; h always returns COROUTINE_SUSPENDED from a.
 */
public interface b_2 {
    Object a(c_2 collector, Continuation continuation);
}
