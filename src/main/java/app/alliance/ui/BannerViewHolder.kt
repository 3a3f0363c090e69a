package app.alliance.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView
    val title: TextView

    /**
     * The views are looked up once when the holder is created and reused on every bind.
     */
    init {
        image = view.findViewById(2131361898)
        title = view.findViewById(2131361901)
    }
}
