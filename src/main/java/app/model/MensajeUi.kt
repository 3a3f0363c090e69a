package app.model

// Modelo para mostrar mensajes en la UI
data class MensajeUi(
    val id: Long,
    val texto: String,
    val tipo: MessageType,
    val ia: String? = null,
    val aliados: List<Any>? = null,
    val timestamp: Long
)
