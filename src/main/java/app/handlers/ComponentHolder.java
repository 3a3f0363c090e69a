package app.handlers;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

public final class ComponentHolder implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /** Set at construction from the singleton component. */
    public ChatViewModelProvider chatProvider;

    /** Built by di.ViewModelBuilder for each view-model request. */
    public ComponentHolder(AppComponent appComponent, FragmentComponent retainedComponent) {
        this.chatProvider = new ChatViewModelProvider(appComponent);
    }

    /** The view models this component builds, keyed by class name. */
    @Override
    public java.util.Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return java.util.Collections.<String, Provider<ViewModel>>singletonMap(
                "com.sistema.rumberoextremoapp.chat.ChatViewModel", chatProvider);
    }
}
