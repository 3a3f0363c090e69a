/*
 * Builds single-argument callbacks for the home screen, with the behaviour fixed by an integer
 * kind. Most kinds show a short toast with an item's title or name, one toggles the loading bar,
 * and the rest set the greeting text. Every call returns Unit, so the result carries no
 * information for the caller.
 */
package app.payment

import android.view.View
import android.widget.Toast
import app.model.CommercialAlly
import app.model.Banner
import app.model.Promotion
import com.sistema.rumberoextremoapp.fragments.HomeFragment

/**
 * The kind is set once at construction; an item of the wrong type for it throws ClassCastException
 * only when invoke runs.
 */
class HomeClickHandler(
    private val fragment: HomeFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * The kind sets the item type: Banner for 0, 1 and 6, CommercialAlly for 2, 4 and 7, and Promotion for
     * 3, 5 and 8. Kind 9 expects a Boolean and any other kind a nullable String, where null shows
     * "Hola, Invitado".
     */
    override fun invoke(item: Any?): Any? {
        when (kind) {
            // For example, kind 0 given a Banner titled Sale shows a short toast reading Sale.
            0 -> Toast.makeText(fragment.context, (item as Banner).title, Toast.LENGTH_SHORT).show()
            1 -> Toast.makeText(fragment.context, (item as Banner).title, Toast.LENGTH_SHORT).show()
            2 -> Toast.makeText(fragment.context, (item as CommercialAlly).name, Toast.LENGTH_SHORT).show()
            3 -> Toast.makeText(fragment.context, (item as Promotion).title, Toast.LENGTH_SHORT).show()
            4 -> Toast.makeText(fragment.context, (item as CommercialAlly).name, Toast.LENGTH_SHORT).show()
            5 -> Toast.makeText(fragment.context, (item as Promotion).title, Toast.LENGTH_SHORT).show()
            6 -> Toast.makeText(fragment.context, (item as Banner).title, Toast.LENGTH_SHORT).show()
            7 -> Toast.makeText(fragment.context, (item as CommercialAlly).name, Toast.LENGTH_SHORT).show()
            8 -> Toast.makeText(fragment.context, (item as Promotion).title, Toast.LENGTH_SHORT).show()
            // true shows the bar, and false uses GONE, so the bar also gives up its layout space
            // instead of leaving a gap.
            9 -> fragment.loadingProgressBar.visibility = if (item as Boolean) View.VISIBLE else View.GONE
            else -> fragment.userNameTextView.text = (item as String?)?.let { "Hola, $it" } ?: "Hola, Invitado"
        }
        return Unit
    }
}
