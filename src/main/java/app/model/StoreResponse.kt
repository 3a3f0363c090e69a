package app.model

/**
 * Only the message may be null.
 */
data class StoreResponse(
    val categories: List<Category>,
    val message: String?
)
