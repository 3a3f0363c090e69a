package repository

import app.model.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The AI chat's conversation with the backend ("RumberoAI"). */
interface ChatRepository {
    /** The whole conversation, oldest first; nothing is emitted before the first message. */
    fun loadHistory(): Flow<List<ChatMessage>>

    /**
     * Sends [text] to the [provider] ("gemini" or "deepseek"). The user message shows at once; the
     * answer follows. Throws on failure, leaving the user message in the history.
     */
    suspend fun sendToAi(text: String, provider: String = "gemini")

    /** Drops the conversation: the history becomes empty and the next message starts a new one. */
    fun clearHistory()

    /** Id of the last answer, to share; null when there is none. */
    val lastResponseId: String?

    /** True while a message is on its way. */
    val isLoading: StateFlow<Boolean>
}
