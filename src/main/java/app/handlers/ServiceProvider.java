package app.handlers;

public final class ServiceProvider implements r5.a_2 {
    @Override
    public final Object get() {
        return new c5.g_2();
    }
}
