/*
 * Holds the application-wide providers and builds retained components. Each provider wraps a
 * ServiceFactory that gets this component and an index, and DoubleCheck.provider caches the first
 * object it makes, so every get() on one of these fields returns the same instance for the life of
 * this component.
 */
package app.handlers;

import dagger.hilt.internal.GeneratedComponent;
import hilt.FragmentGetContextFixEntryPoint;
import hilt.ActivityRetainedComponentBuilderEntryPoint;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponent implements ApplicationInjector, FragmentGetContextFixEntryPoint, ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    public final AppComponent self = this;
    public final Provider loggingInterceptorProvider = DoubleCheck.provider(new ServiceFactory(this, 3));
    public final Provider okHttpClientProvider = DoubleCheck.provider(new ServiceFactory(this, 2));
    public final Provider gsonProvider = DoubleCheck.provider(new ServiceFactory(this, 4));
    public final Provider retrofitProvider = DoubleCheck.provider(new ServiceFactory(this, 1));
    public final Provider apiServiceProvider = DoubleCheck.provider(new ServiceFactory(this, 0));
    public final Provider apiRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 5));

    /** Builds the retained component of an activity. */
    @Override
    public Object buildRetainedComponent() {
        // Each call makes a new FragmentComponent that shares this component's providers.
        return new FragmentComponent(this);
    }
}
