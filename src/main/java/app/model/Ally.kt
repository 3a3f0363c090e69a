package app.model

/**
 * An ally (commercial partner) of the store, as the backend sends it inside each subcategory.
 * Contact data the ally has not given arrives as the texts the detail screen checks:
 * "Teléfono no disponible", "Dirección no disponible", "Sitio web no disponible".
 * [discount] is a text such as "15%"; [logoUrl] may be empty.
 */
data class Ally(
    val id: Int,
    val name: String,
    val rif: String,
    val category: String,
    val subcategory: String,
    val rating: Double,
    val address: String,
    val phone: String,
    val website: String,
    val description: String,
    val discount: String,
    val logoUrl: String,
    val productImages: List<String>
)
