package app.alliance.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sistema.rumberoextremoapp.R

/**
 * Views are looked up once, when the holder is created. A non-null property throws right here if
 * its view is missing from the layout.
 */
class DetailHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    val imageView: ImageView = containerView.findViewById(2131362326)
    val titleView: TextView = containerView.findViewById(R.id.titleTextView)
    val timeView: TextView = containerView.findViewById(R.id.timeTextView)
    val statusView: TextView = containerView.findViewById(R.id.statusTextView)
    /**
     * This one is nullable because the layout may lack it. Callers must handle null.
     */
    val detailView: TextView? = containerView.findViewById(R.id.detail)

    // The names MultiTypeAdapter reads for a promotion card.
    val title: TextView get() = titleView
    val date: TextView get() = timeView
    val price: TextView get() = statusView
    val discount: TextView? get() = detailView
    val image: ImageView get() = imageView
}
