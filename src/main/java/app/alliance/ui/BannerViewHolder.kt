/*
 * Holds a banner's image and title views, found once when the holder is built so each bind reuses
 * them.
 */
package app.alliance.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sistema.rumberoextremoapp.R

internal class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView
    val title: TextView

    init {
        image = view.findViewById(R.id.bannerImage)
        title = view.findViewById(R.id.bannerTitle)
    }
}
