package app.model

/** The user's position sent with a chat message, in decimal degrees. */
data class Location(
    val latitud: Double,
    val longitud: Double
)
