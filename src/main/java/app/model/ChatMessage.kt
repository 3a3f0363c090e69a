package app.model

/** One message of the AI chat; [aiName] is the provider ("gemini", "deepseek") of an AI answer. */
data class ChatMessage(
    val id: Long,
    val text: String,
    val type: MessageType,
    val timestamp: Long,
    val aiName: String? = null
)
