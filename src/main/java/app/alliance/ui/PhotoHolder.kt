/*
 * Holds a product image row's ImageView, looked up once at creation so each bind can load into it
 * directly.
 */
package app.alliance.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sistema.rumberoextremoapp.R

class PhotoHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    val imageView: ImageView = containerView.findViewById(R.id.imageView)
}
