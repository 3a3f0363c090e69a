package app.handlers;

import dagger.hilt.internal.GeneratedComponent;
import hilt.ActivityComponentBuilderEntryPoint;
import hilt.ActivityRetainedLifecycleEntryPoint;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class FragmentComponent implements ActivityComponentBuilderEntryPoint, ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final FragmentComponent self = this;
    public final AppComponent appComponent;
    public final Provider serviceProvider;

    public FragmentComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The per-call ServiceProvider is passed through DoubleCheck.provider once per component.
        this.serviceProvider = DoubleCheck.provider(new ServiceProvider());
    }

    /** Builds the component of an activity that this retained component belongs to. */
    @Override
    public Object buildActivityComponent(android.app.Activity activity) {
        return new ComponentImpl(appComponent, this);
    }
}
