package app.model

/** A subcategory row of the store's category list: its name and its allies. */
data class CategoryItem(
    val name: String,
    val allies: List<Ally>
)
