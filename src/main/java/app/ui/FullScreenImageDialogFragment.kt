package app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.handlers.ViewClickListener
import com.bumptech.glide.Glide
import com.sistema.rumberoextremoapp.R

/**
 * Full-screen view of the product image at [position] among [items] (image URLs), with a close
 * button (ViewClickListener case 9). Opened by AuthCallbackHandler for an ally's product image.
 */
class FullScreenImageDialogFragment(
    private val position: Int,
    private val items: List<*>,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.fullscreen_image_layout)
        val imageView = dialog.findViewById<ImageView>(R.id.photoView)
        Glide.with(this).load(items.getOrNull(position)?.toString()).into(imageView)
        dialog.findViewById<View>(R.id.btnCloseFullscreen).setOnClickListener(ViewClickListener(this, 9))
        return dialog
    }
}
