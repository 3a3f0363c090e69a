package app.handlers;

public final class AppComponent implements ApplicationInjector, a5.a_2, d5.c_2, e5.a_2 {
    public final AppComponent self = this;
    /**
     * Each ServiceFactory gets this component and a distinct index from 0 to 5. The fields are
     * declared out of index order.
     */
    public final r5.a_2 chatRepository = f5.a_2.a(new ServiceFactory(this, 3));
    public final r5.a_2 userRepository = f5.a_2.a(new ServiceFactory(this, 2));
    public final r5.a_2 profileRepository = f5.a_2.a(new ServiceFactory(this, 4));
    public final r5.a_2 authRepository = f5.a_2.a(new ServiceFactory(this, 1));
    public final r5.a_2 databaseProvider = f5.a_2.a(new ServiceFactory(this, 0));
    public final r5.a_2 settingsProvider = f5.a_2.a(new ServiceFactory(this, 5));
    /** The ApiService provider under the name StoreFragment reads. */
    public final r5.a_2 apiServiceProvider = databaseProvider;

    /** Builds the retained component of an activity. */
    @Override
    public Object a() {
        return new FragmentComponent(this);
    }
}
