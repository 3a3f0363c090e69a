package app.model

/** A banner of the home screen's carousel. */
data class Banner(
    val id: Int,
    val title: String,
    val imageUrl: String
) {
    /** The home search filters banners by this name, which is the title. */
    val name: String get() = title
}
