package app.handlers;

public final class ComponentHolder implements c5.e_2, e5.a_2 {

    /** Set at construction from the singleton component. */
    public ChatViewModelProvider chatProvider;

    /** Built by di.ViewModelBuilder for each view-model request. */
    public ComponentHolder(AppComponent singletonComponent, FragmentComponent retainedComponent) {
        this.chatProvider = new ChatViewModelProvider(singletonComponent);
    }

    /** The view models this component builds, keyed by class name. */
    @Override
    public java.util.Map<String, r5.a_2> a() {
        return java.util.Collections.<String, r5.a_2>singletonMap(
                "com.sistema.rumberoextremoapp.chat.ChatViewModel", chatProvider);
    }
}
