package app.model

/**
 * Both the category entries and message may be null.
 */
data class StoreResponse(
    val categories: List<Category?>,
    val message: String?
)
