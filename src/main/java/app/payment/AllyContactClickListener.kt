/*
 * Turns a tap on one of an ally's contact views into an implicit intent started from the detail
 * fragment. The constructor's action picks the phone, address or website branch. Each branch
 * treats a null value or its placeholder text as absent and shows a short toast instead of
 * launching. The map and web branches check the package manager for a handler before starting the
 * intent.
 */
package app.payment

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import app.model.Ally
import com.sistema.rumberoextremoapp.fragments.AllyDetailFragment
import java.util.regex.Pattern

class AllyContactClickListener(
    val ally: Ally,
    val fragment: AllyDetailFragment,
    val action: Int
) : View.OnClickListener {

    // 0 dials the phone, 1 opens the address in a map app, anything else opens the website
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The placeholder text counts as no phone, so it is never passed to the dialer.
                val number = ally.phone?.takeIf { it != "Teléfono no disponible" }
                if (number != null) {
                    // Everything except digits and plus signs is dropped. For example, "(0) 12-34"
                    // becomes "01234".
                    val cleaned = Pattern.compile("[^0-9+]").matcher(number).replaceAll("")
                    // ACTION_DIAL opens the dialer with the number filled in and leaves the call
                    // to the user.
                    fragment.startActivity(
                        Intent(Intent.ACTION_DIAL).apply {
                            data = Uri.parse("tel:$cleaned")
                        }
                    )
                } else {
                    Toast.makeText(fragment.requireContext(), "Número de teléfono no disponible", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val address = ally.address?.takeIf { it != "Dirección no disponible" }
                if (address != null) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        // A geo URI with coordinates 0,0 and a q parameter asks the map app to
                        // search for the text. Encoding keeps spaces and commas intact, so "Av 5,
                        // Sur" becomes "Av%205%2C%20Sur".
                        data = Uri.parse("geo:0,0?q=${Uri.encode(address)}")
                    }
                    // resolveActivity returns null when no installed app handles the intent. In
                    // that case a toast is shown instead of starting an activity nobody can
                    // receive.
                    if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                        fragment.startActivity(intent)
                    } else {
                        Toast.makeText(fragment.requireContext(), "No hay aplicación de mapas disponible", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "Dirección no disponible", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // website is read without a null check. Blank text and the placeholder both count
                // as no site.
                val rawUrl = ally.website.takeIf { it != "Sitio web no disponible" && it.isNotBlank() }
                if (rawUrl != null) {
                    // Any exception thrown while building or starting the intent is logged and
                    // turned into a toast, so the tap never crashes the fragment.
                    try {
                        val text = rawUrl.trim()
                        val fixedUrl = when {
                            text.startsWith("http://") -> text
                            text.startsWith("https://") -> text
                            else -> "https://$text"
                        }
                        Log.d("AllyDetailFragment", "Intentando abrir URL: $fixedUrl")
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fixedUrl))
                        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                            fragment.startActivity(intent)
                        } else {
                            // When no handler resolves, a chooser is started anyway. Any failure
                            // from that falls to the catch below.
                            fragment.startActivity(Intent.createChooser(intent, "Abrir enlace con:"))
                        }
                    } catch (e: Exception) {
                        Log.e("AllyDetailFragment", "Error general abriendo enlace: ${e.message}", e)
                        Toast.makeText(fragment.requireContext(), "Error al abrir el enlace", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "Sitio web no disponible", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
