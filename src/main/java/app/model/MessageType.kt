package app.model

/** Who wrote a chat message: the user or the AI assistant. */
enum class MessageType {
    USER,
    AI;

    companion object {
        /** The assistant, under the Spanish name the chat view model uses. */
        val ASISTENTE = AI
    }
}
