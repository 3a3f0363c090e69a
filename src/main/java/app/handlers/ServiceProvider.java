/*
 * Provider that builds a new RetainedLifecycleImpl on every get() call.
 */
package app.handlers;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {
    @Override
    public final Object get() {
        return new hilt.RetainedLifecycleImpl();
    }
}
