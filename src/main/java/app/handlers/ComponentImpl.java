package app.handlers;

public final class ComponentImpl implements MainActivityInjector, c5.a_2, d5.g_2, e5.a_2 {
    public final ComponentImpl self = this;
    public final AppComponent appComponent;
    public final FragmentComponent activityComponent;

    /**
     * The FragmentComponent argument is kept under the name activityComponent.
     */
    public ComponentImpl(AppComponent appComponent, FragmentComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.activityComponent = fragmentComponent;
    }
}
