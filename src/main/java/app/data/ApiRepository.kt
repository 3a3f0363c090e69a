/*
 * sendToAi and clearHistory share the conversation state. A send shows the user's text at once,
 * raises the loading flag, posts the text with the current conversation id and then swaps in the
 * backend's history. clearHistory drops that id, so the next send opens a new conversation.
 */
package app.data

import app.model.ChatMessage
import app.model.ChatRequest
import app.model.MessageType
import app.network.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import repository.ChatRepository

/**
 * The chat over [apiService]. The backend keeps each conversation; after every answer the history
 * shown is the one it returns. Messages not yet confirmed by the backend get negative ids.
 */
class ApiRepository(private val apiService: ApiService) : ChatRepository {
    /**
     * Starts as null, so loadHistory emits nothing until the first send or clear.
     */
    private val history = MutableStateFlow<List<ChatMessage>?>(null)
    private val loading = MutableStateFlow(false)
    private var conversationId: String? = null
    /**
     * Decremented before use, so local messages get -1, -2 and so on; clearHistory does not reset
     * it.
     */
    private var localId = 0L

    override var lastResponseId: String? = null
        private set

    override val isLoading: StateFlow<Boolean> = loading.asStateFlow()

    override fun loadHistory(): Flow<List<ChatMessage>> = history.filterNotNull()

    override suspend fun sendToAi(text: String, provider: String) {
        history.value = history.value.orEmpty() +
            ChatMessage(id = --localId, text = text, type = MessageType.USER, timestamp = System.currentTimeMillis())
        loading.value = true
        try {
            // The id is null on the first send and after clearHistory.
            val response = apiService.sendChatMessage(ChatRequest(mensaje = text, ia_preferida = provider, ubicacion = null), conversationId)
            conversationId = response.conversacion_id
            lastResponseId = response.respuesta_id
            // Replaces the whole list, so the local negative-id copy gives way to the backend's
            // entries.
            history.value = response.historial.map { ChatMessage(it.id, it.texto, it.tipo, it.timestamp, it.ia) }
        } finally {
            loading.value = false
        }
    }

    override fun clearHistory() {
        conversationId = null
        lastResponseId = null
        history.value = emptyList()
    }
}
