package app.handlers;

import dagger.hilt.internal.GeneratedComponent;

public final class ComponentImpl implements MainActivityInjector, c5.a_2, d5.g_2, GeneratedComponent {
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
    public Object a(androidx.fragment.app.Fragment fragment) {
        return new ViewModelComponent(appComponent, this);
    }
}
