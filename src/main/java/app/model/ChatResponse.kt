package app.model

/**
 * The backend's answer to a chat message: the conversation it belongs to, the id of this answer
 * and the whole conversation so far, oldest first (the last entry is the answer).
 */
data class ChatResponse(
    val conversacion_id: String,
    val respuesta_id: String,
    val historial: List<MensajeUi>
)
