/*
 * Loads one ally by id and fills the detail fragment with it. It is written as a suspend block so
 * it can be launched directly in a coroutine. Guest sessions get the ally from the fragment's
 * guest lookup, and other sessions read it from the database. The pay button is enabled only when
 * an ally is found, and it is dimmed and disabled on a miss or on any exception.
 */
package app.payment

import android.util.Log
import android.view.View
import android.widget.Toast
import com.sistema.rumberoextremoapp.fragments.AllyDetailFragment
import kotlinx.coroutines.CoroutineScope

class AllyDetailLoader(
    val fragment: AllyDetailFragment,
    val allyId: Int
) : suspend (CoroutineScope) -> Unit {

    /** Lets the load be passed as a launch block (AllyPaymentClickListener). */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            // binding is asserted non-null, so the load must run while the fragment's view exists.
            fragment.binding!!.progressBar.visibility = View.VISIBLE

            val ally = if (fragment.guestSessionManager.isGuest()) {
                fragment.getGuestAlly(allyId)
            } else {
                fragment.database.getAllyById(allyId)
            }

            if (ally != null) {
                // The ally is stored on the fragment before the display helpers run, in this
                // order: details, actions, then the rest of the UI.
                fragment.currentAlly = ally
                fragment.showAllyDetails(ally)
                fragment.setupAllyActions(ally)
                fragment.updateAllyUi(ally)
                fragment.binding!!.btnPayNow.isEnabled = true
                fragment.binding!!.btnPayNow.alpha = 1f
            } else {
                Toast.makeText(fragment.requireContext(), "No se pudo cargar el aliado", Toast.LENGTH_LONG).show()
                fragment.binding!!.btnPayNow.isEnabled = false
                fragment.binding!!.btnPayNow.alpha = 0.5f
            }

        } catch (e: Exception) {
            Log.e("AllyDetailFragment", "Error: ${e.message}", e)
            Toast.makeText(
                fragment.requireContext(),
                "Error al cargar datos: ${e.message}",
                Toast.LENGTH_LONG
            ).show()
            fragment.binding!!.btnPayNow.isEnabled = false
            fragment.binding!!.btnPayNow.alpha = 0.5f
        } finally {
            // The finally block hides the progress bar on success, miss and error alike.
            fragment.binding!!.progressBar.visibility = View.GONE
        }
    }
}
