/*
 * Starts payment from the ally detail screen. With currentAlly loaded, a guest session goes to
 * startGuestPayment and any other session goes to startPayment with that ally. With no ally
 * loaded, a positive id starts a reload and a delayed RetryTask, and any other id only shows a
 * toast.
 */
package app.payment

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.util.RetryTask
import com.sistema.rumberoextremoapp.fragments.AllyDetailFragment
import kotlinx.coroutines.launch

internal class AllyPaymentClickListener(
    private val allyId: Int,
    private val fragment: AllyDetailFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        Log.d("AllyDetailFragment", "Make Payment clicked for Ally ID: $allyId")
        val localAlly = fragment.currentAlly
        if (localAlly != null) {
            if (fragment.guestSessionManager.isGuest()) {
                fragment.startGuestPayment()
            } else {
                fragment.startPayment(localAlly)
            }
        } else {
            Log.e("AllyDetailFragment", "Error: currentAlly es nulo - Intentando recargar...")
            if (allyId > 0) {
                // The reload runs in the view lifecycle's scope, so it is cancelled if the view is
                // destroyed. The retry is posted 500 ms later on the root view, and binding!!
                // throws if the view is already gone.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = AllyDetailLoader(fragment, allyId))
                val retry = RetryTask(fragment, 17)
                fragment.binding!!.root.postDelayed(retry, 500)
            } else {
                Toast.makeText(fragment.requireContext(), "No se pudo cargar la información del aliado.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
