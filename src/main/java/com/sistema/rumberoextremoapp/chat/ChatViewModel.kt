package com.sistema.rumberoextremoapp.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.ChatRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.ChatMessage
import app.model.ChatUiState
import app.model.MessageType

class ChatViewModel(private val repository: ChatRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ChatUiState(
            isLoading = false,
            error = null,
            selectedAi = "gemini"
        )
    )
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    /**
     * Seeded with a welcome message. The first history emission replaces the whole list, so the
     * welcome stays only if the history contains it.
     */
    init {
        // Mensaje inicial de bienvenida
        _messages.update {
            listOf(
                ChatMessage(
                    id = 0L,
                    text = "🎉 ¡Epa Rumbero! Soy RumberoAI, ¿qué plan buscas hoy?",
                    type = MessageType.ASISTENTE,
                    timestamp = System.currentTimeMillis()
                )
            )
        }

        // Collection runs in viewModelScope and stops when the ViewModel is cleared.
        viewModelScope.launch {
            repository.loadHistory().collect { lista ->
                _messages.value = lista
            }
        }
    }

    /**
     * Does not add the message to messages itself. In this class that list changes only through
     * loadHistory emissions.
     */
    fun sendMessage(texto: String) {
        viewModelScope.launch {
            repository.sendToAi(texto)
        }
    }
}
