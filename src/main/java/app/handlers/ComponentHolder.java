package app.handlers;

public final class ComponentHolder implements c5.e_2, e5.a_2 {

    /**
     * This field is not set at construction, so it stays null until assigned.
     */
    public ChatViewModelProvider chatProvider;
}
