package app.model

/**
 * Request para enviar mensaje al chat
 */
data class ChatRequest(
    val mensaje: String,
    val ia_preferida: String,
    val ubicacion: Location?,
    val categoria: String? = null
)
