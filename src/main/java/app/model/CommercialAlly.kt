package app.model

/** A featured ally of the home screen's ally carousel. */
data class CommercialAlly(
    val id: Int,
    val name: String,
    val logoUrl: String
)
