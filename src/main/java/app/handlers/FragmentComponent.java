package app.handlers;

public final class FragmentComponent implements d5.a_2, d5.e_2, e5.a_2 {
    public final FragmentComponent self = this;
    public final AppComponent appComponent;
    public final r5.a_2 serviceProvider;

    public FragmentComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The per-call ServiceProvider is passed through f5.a_2.a once per component.
        this.serviceProvider = f5.a_2.a(new ServiceProvider());
    }

    /** Builds the component of an activity that this retained component belongs to. */
    @Override
    public Object a(android.app.Activity activity) {
        return new ComponentImpl(appComponent, this);
    }
}
