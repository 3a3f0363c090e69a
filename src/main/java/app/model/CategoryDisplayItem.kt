package app.model

/**
 * Subcategories carry their names and allies only, with no ids.
 */
data class CategoryDisplayItem(
    val name: String,
    val subcategories: List<CategoryItem>
)
