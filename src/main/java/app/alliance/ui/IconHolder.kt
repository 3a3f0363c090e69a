/*
 * Holds a row's icon ImageView, looked up once when the holder is created rather than on every
 * bind.
 */
package app.alliance.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sistema.rumberoextremoapp.R

class IconHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    val image: ImageView = containerView.findViewById(R.id.iconImageView)
}
