package app.model

/**
 * Subcategories are kept as plain names only, with no ids.
 */
data class CategoryDisplayItem(
    val name: String,
    val subcategories: List<String>
)
