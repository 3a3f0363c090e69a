/*
 * Caches a promotion row's image and its text views at creation. Only the detail view is nullable;
 * the other four non-null properties throw at construction if their view is missing.
 */
package app.alliance.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sistema.rumberoextremoapp.R

class PromotionHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    val image: ImageView = containerView.findViewById(R.id.promotionImage)
    val title: TextView = containerView.findViewById(R.id.titleTextView)
    val date: TextView = containerView.findViewById(R.id.timeTextView)
    val price: TextView = containerView.findViewById(R.id.statusTextView)
    val discount: TextView? = containerView.findViewById(R.id.detail)
}
