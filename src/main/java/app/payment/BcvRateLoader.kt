package app.payment

import android.util.Log
import com.sistema.rumberoextremoapp.fragments.PaymentMethodsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Either failure path falls back to the fixed rate and recomputes the summary from the current
 * input, using 0.0 when the input is not a number.
 */
internal suspend fun PaymentMethodsFragment.loadBcvRate() {
    try {
        val response = paymentApi.getBcvRate()
        if (response.isSuccessful && response.body() != null) {
            // A successful body is the rate; anything else ends in the fallback below
            return rateLoaded(response.body()!!)
        } else {
            dollarRate = 139.4
            Log.w(
                "PaymentMethodsFragment",
                "No se pudo obtener tasa BCV, usando valor por defecto: $dollarRate"
            )
            updateSummary(binding.etAmount.getText().toString().toDoubleOrNull() ?: 0.0)
        }
    } catch (ex: Exception) {
        dollarRate = 139.4
        Log.e(
            "PaymentMethodsFragment",
            "Error al cargar tasa BCV: " + ex.message,
            ex
        )
        updateSummary(binding.etAmount.getText().toString().toDoubleOrNull() ?: 0.0)
    }
}

/**
 * The rate load as a launch block, as PaymentMethodsFragment starts it (a compiled suspend lambda
 * built with the fragment and a null continuation).
 */
class BcvRateLoader(
    private val fragment: PaymentMethodsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadBcvRate()
}

/** A successful body is the BCV rate: it replaces the fallback, and the summary is recomputed. */
private fun PaymentMethodsFragment.rateLoaded(rate: Double) {
    dollarRate = rate
    updateSummary(binding.etAmount.text.toString().toDoubleOrNull() ?: 0.0)
}
