package app.alliance.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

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
}
