/*
 * Adapts one (Int, CharSequence) callback to two uses chosen by kind. With kind 0 the owner must
 * be a LoginActivity and the text becomes an error toast. Any other kind reads the Int as a
 * position and opens a full-screen image dialog over the owner fragment's adapter items.
 */
package app.handlers

import android.widget.Toast
import app.ui.FullScreenImageDialogFragment
import com.sistema.rumberoextremoapp.LoginActivity
import com.sistema.rumberoextremoapp.fragments.AllyDetailFragment

class AuthCallbackHandler(val owner: Any, val kind: Int) : (Int, CharSequence) -> Unit{
    override operator fun invoke(p1: Int, p2: CharSequence) {
        when (kind) {
0 -> {
                val errString: CharSequence = p2
                Toast.makeText(owner as LoginActivity, "Error: $errString", Toast.LENGTH_SHORT)
                    .show()
            }
else -> {
                val position = p1
                FullScreenImageDialogFragment(
                    position,
                    (owner as AllyDetailFragment).productImageAdapter.items
                ).show(owner.parentFragmentManager, "full_screen_image")
            }
}
}
}
