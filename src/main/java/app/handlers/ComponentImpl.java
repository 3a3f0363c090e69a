package app.handlers;

import dagger.hilt.internal.GeneratedComponent;
import hilt.ActivityEntryPoint;
import hilt.FragmentComponentBuilderEntryPoint;

public final class ComponentImpl implements MainActivityInjector, ActivityEntryPoint, FragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final ComponentImpl self = this;
    public final AppComponent appComponent;
    public final FragmentComponent retainedComponent;

    /**
     * The FragmentComponent argument is kept under the name retainedComponent.
     */
    public ComponentImpl(AppComponent appComponent, FragmentComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = fragmentComponent;
    }

    /** Builds the component of a fragment of this activity. */
    @Override
    public Object buildFragmentComponent(androidx.fragment.app.Fragment fragment) {
        return new ViewModelComponent(appComponent, this);
    }
}
