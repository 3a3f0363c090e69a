package app.alliance.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.CommercialAlly
import app.model.Banner
import app.model.Promotion
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.NumberFormat
import java.util.Locale
import com.sistema.rumberoextremoapp.R

/**
 * viewType is fixed for the whole adapter, so all items share one layout. 0 means Banner, 1 means
 * CommercialAlly, and any other value means Promotion.
 */
internal class MultiTypeAdapter(private val viewType: Int, private val items: List<Any?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the clicked Banner, CommercialAlly or Promotion. When null, clicks do nothing.
     */
    var onItemClick: ((Any?) -> Any?)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The viewType parameter is ignored; this.viewType alone chooses the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false))
            1 -> IconHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ally_icon, parent, false))
            else -> PromotionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_promotion, parent, false))
        }
    }

    /**
     * Each branch casts both holder and item. An item whose type does not match viewType throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val bannerHolder = holder as BannerViewHolder // El holder específico para el Banner
                val banner = items[position] as Banner // El item específico
                // Referencias directas a las vistas gracias al holder
                var imgBanner = bannerHolder.image
                var labelBanner = bannerHolder.title
                // Establecer el título
                labelBanner.text = banner.title
                val bannerId = banner.id
                // PRINT 1 para ver datos
                Log.d("GlideBannerDebug", "Cargando banner ID: " + bannerId + ", Título: " + banner.title)
                val imageUrl: String = banner.imageUrl
                Log.d("GlideBannerDebug", "URL propuesta: " + imageUrl)
                val itemView = bannerHolder.itemView // La vista raíz del item
                val context = itemView.context
                // verficar si la URL es http o https.
                if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                    Glide.with(context)
                        .load(imageUrl) // Cargar launrl directamente
                        .placeholder(R.drawable.placeholder_banner) // for the Placeholder
                        .error(R.drawable.ic_image_error) // for the Error (URL inválida o falla de red)
                        .into(imgBanner)
                    Log.d(
                        "GlideBannerDebug",
                        "Glide cargando URL absoluta: $imageUrl"
                    )
                } else {
                    Log.e(
                        "GlideBannerDebug",
                        "¡ERROR! URL inesperada (relativa o incorrecta): " + imageUrl + " para banner ID: " + bannerId + ". Mostrando imagen por defecto."
                    )
                    imgBanner.setImageResource(R.drawable.ic_image_error) // Forzar imagen por defecto
                }
                // Configurar el listener de clics para el item completo
                itemView.setOnClickListener(
                    DelegatingClickListener(
                        0,
                        this,
                        banner
                    )
                ) // 'this' es el MultiTypeAdapter
            }

            1 -> {
                val iconHolder = holder as IconHolder
                val ally = items[position] as CommercialAlly
                val allyName = ally.name
                val imageUrl = ally.logoUrl
                // isBlank also rejects whitespace-only URLs. Unlike the banner and promotion
                // branches, relative URLs are still passed to Glide.
                if (imageUrl.isBlank()) {
                    Log.e("AllyAdapter", "URL nula o vacía para aliado: $allyName")
                    iconHolder.image.setImageResource(R.drawable.ic_image_error)
                } else {
                    Log.d("AllyAdapter", "Cargando imagen para $allyName: $imageUrl")

                    Glide.with(iconHolder.itemView.context)
                        .load(imageUrl)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.placeholder_image) // for the Placeholder
                                .error(R.drawable.ic_image_error) // for the Error (URL inválida o falla de red)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                        )
                        .into(iconHolder.image)
                }
                iconHolder.itemView.setOnClickListener(DelegatingClickListener(2, this, ally))
            }

            else -> {
                val promotionHolder = holder as PromotionHolder // El holder específico para la promoción

                val promotion = items[position] as Promotion // El modelo de datos

                // Establecer los datos en las vistas
                promotionHolder.title.text = promotion.title // Título
                promotionHolder.date.text = promotion.date // Fecha

                // Formatear y establecer el precio
                val price = promotion.price.toDoubleOrNull() ?: 0.0
                // The locale is fixed, so the result does not follow the device. For example,
                // "12.5" shows as $12.50, and text that does not parse shows as $0.00.
                val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "US"))
                promotionHolder.price.text = currencyFormat.format(price)

                // Establecer el porcentaje de descuento
                val discountPercentage = promotion.discount
                // The discount view may be missing from the layout. In that case the safe call
                // skips both text and visibility.
                promotionHolder.discount?.apply {
                    // The discount is a string, read as a number for the test below. For example,
                    // "15" shows "15% OFF", while "0", "0.0", "" and "-5" are hidden.
                    text = "$discountPercentage% OFF"
                    // Mostrar el descuento solo si es mayor a cero
                    visibility = if ((discountPercentage.toDoubleOrNull() ?: 0.0) > 0) View.VISIBLE else View.GONE
                }

                // Cargar la imagen con Glide usando la URL absoluta
                val imageUrl = promotion.imageUrl
                if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                    Glide.with(promotionHolder.itemView.context)
                        .load(imageUrl) // Cargar directamente la URL absoluta
                        .placeholder(R.drawable.placeholder_image) // for the Placeholder
                        .error(R.drawable.ic_image_error) // for the Error (URL inválida o falla de red)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(promotionHolder.image) // imgPromotion
                    Log.d("PromotionAdapter", "Imagen cargada: $imageUrl")
                } else {
                    Log.e("PromotionAdapter", "URL inválida: $imageUrl")
                    promotionHolder.image.setImageResource(R.drawable.ic_image_error) // for the Error (URL inválida o falla de red)
                }
                // Configurar el click listener para el item completo
                promotionHolder.itemView.setOnClickListener(DelegatingClickListener(3, this, promotion))
            }
        }
    }
}
