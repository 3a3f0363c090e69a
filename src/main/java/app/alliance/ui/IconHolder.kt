package app.alliance.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Looks up the icon view once per holder, not on every bind.
 */
class IconHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    val imageView: ImageView = containerView.findViewById(R.id.iconImageView)
}
