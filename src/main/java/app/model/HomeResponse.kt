/*
 * Holds home screen banners, commercial allies and promotions; promotion entries may be null.
 */
package app.model

data class HomeResponse(
    val banners: List<Banner>,
    val commercialAllies: List<CommercialAlly>,
    val promotions: List<Promotion?>
)
