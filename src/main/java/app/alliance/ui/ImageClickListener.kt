/*
 * Forwards an image tap to the adapter's click handler, read at tap time, along with the bound
 * position and URL. Nothing happens when no handler is set.
 */
package app.alliance.ui

import android.view.View
import app.gallery.ImageClickHandler

class ImageClickListener(
    val adapter: SectionAdapter,
    val position: Int,
    val imageUrl: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val handler = adapter.clickHandler as ImageClickHandler?
        handler?.invoke(position, imageUrl)
    }
}
