/*
 * Coroutine body that fetches the BCV rate through the fragment, stores it and refreshes the
 * summary when it is positive, and otherwise only logs.
 */
package app.payment

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class P2pRateFetchCoroutine(
    val fragment: P2pPaymentDetailsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val rate = fragment.fetchBcvRate()
            if (rate != null && rate > 0.0) {
                fragment.bcvRate = rate
                fragment.updateSummary()
            } else {
                Log.w("P2pPaymentDetails", "No se pudo obtener tasa, usando monto original")
            }
        } catch (e: Exception) {
            Log.e("P2pPaymentDetails", "Error loading rates: ${e.message}")
            fragment.showToast("Error al cargar tasa de cambio")
        } finally {
            // Runs on success, on a missing rate and after an exception, so processing is cleared
            // in every case.
            fragment.setProcessing(false)
        }
    }
}
