package app.model

/** A subcategory of a store category; [allies] may be null when it has none. */
data class Subcategory(
    val id: Int,
    val name: String,
    val allies: List<Ally>?
)
