package app.model

/**
 * Subcategory entries are never null; a subcategory's allies list may be.
 */
data class Category(
    val id: Int,
    val name: String,
    val subcategories: List<Subcategory>
)
