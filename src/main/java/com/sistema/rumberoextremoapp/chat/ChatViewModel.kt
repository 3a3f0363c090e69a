/*
 * Holds the chat screen's state: a message list fed from the repository's history, and a UI state
 * carrying loading, error and the chosen AI provider. Construction puts a welcome message in the
 * list, then starts collecting repository.loadHistory(). Each list that flow emits replaces the
 * current one, welcome message included. sendMessage forwards text to the repository with the
 * selected provider and tracks loading and errors in the UI state; nothing here appends messages
 * itself.
 */
package com.sistema.rumberoextremoapp.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.ChatRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.ChatMessage
import app.model.ChatUiState
import app.model.MessageType

class ChatViewModel(private val repository: ChatRepository) : ViewModel() {

    /**
     * Starts idle with no error and "gemini" selected, so messages sent before any setProvider
     * call go there.
     */
    val _uiState = MutableStateFlow(
        ChatUiState(
            isLoading = false,
            error = null,
            selectedAi = "gemini"
        )
    )
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    /** True while a message waits for its answer. */
    val isLoading: Flow<Boolean> = _uiState.map { it.isLoading }

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    init {
        // Mensaje inicial de bienvenida
        _messages.update {
            listOf(
                ChatMessage(
                    id = 0L,
                    text = "🎉 ¡Epa Rumbero! Soy RumberoAI, ¿qué plan buscas hoy?",
                    type = MessageType.AI,
                    timestamp = System.currentTimeMillis()
                )
            )
        }

        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            repository.loadHistory().collect { lista ->
                _messages.value = lista
            }
        }
    }

    fun sendMessage(texto: String) {
        viewModelScope.launch {
            // Each send clears the previous error first. On an exception the catch stores the
            // exception's message, or a fallback text when that is null, and finally clears
            // isLoading on every path.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                // selectedAi is read when this call starts, so a provider change made while the
                // send is suspended applies only to later sends.
                repository.sendToAi(texto, _uiState.value.selectedAi)
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = e.message ?: "No se pudo enviar el mensaje") }
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /** The AI the next messages go to ("gemini" or "deepseek"). */
    fun setProvider(provider: String) {
        _uiState.update { it.copy(selectedAi = provider) }
    }

    /** Empties the conversation, here and in the repository's history. */
    fun clearConversation() {
        repository.clearHistory()
        _messages.value = emptyList()
    }

    /** The id of the last answer, or "" when there has been none. */
    fun getResponseId(): String = repository.lastResponseId.orEmpty()
}
