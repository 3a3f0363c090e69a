package app.model

/** Who wrote a chat message: the user or the AI assistant. */
enum class MessageType {
    USER,
    AI
}
