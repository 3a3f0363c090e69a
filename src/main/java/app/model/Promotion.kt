package app.model

/**
 * A promotion of the home screen. [price] is a USD amount as text ("12.50"), [discount] a
 * percentage without the sign ("20") and [date] a text shown as it comes.
 */
data class Promotion(
    val id: Int,
    val title: String,
    val date: String,
    val price: String,
    val discount: String,
    val imageUrl: String
) {
    /** The home search filters promotions by this name, which is the title. */
    val name: String get() = title
}
