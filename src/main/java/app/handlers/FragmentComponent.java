package app.handlers;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class FragmentComponent implements d5.a_2, d5.e_2, GeneratedComponent {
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
    public Object a(android.app.Activity activity) {
        return new ComponentImpl(appComponent, this);
    }
}
