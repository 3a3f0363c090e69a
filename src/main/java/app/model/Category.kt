package app.model

/**
 * Entries in subcategories may be null, so callers must skip them.
 */
data class Category(
    val id: Int,
    val name: String,
    val subcategories: List<Subcategory?>
)
