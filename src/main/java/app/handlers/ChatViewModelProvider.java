package app.handlers;

import com.sistema.rumberoextremoapp.chat.ChatViewModel;

import javax.inject.Provider;

import repository.ChatRepository;

public final class ChatViewModelProvider implements Provider {

    public final AppComponent appComponent;

    public ChatViewModelProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        // Each get() builds a new ChatViewModel. The apiRepositoryProvider object must be a
        // ChatRepository, or the cast throws ClassCastException.
        return new ChatViewModel((ChatRepository) this.appComponent.apiRepositoryProvider.get());
    }
}
