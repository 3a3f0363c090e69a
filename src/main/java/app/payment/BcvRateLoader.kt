package app.payment

import android.util.Log
import com.sistema.rumberoextremoapp.fragments.PaymentMethodsFragment

/**
 * Either failure path falls back to the fixed rate and recomputes the summary from the current
 * input, using 0.0 when the input is not a number.
 */
internal suspend fun PaymentMethodsFragment.loadBcvRate() {
    try {
        val response = apiServiceBnc.fetchBcvRate()
        if (response.isSuccessful && response.body() != null) {
            // A successful body cannot be used as a rate; it ends in the fallback below
            throw ClassCastException()
        } else {
            dollarRate = 139.4
            Log.w(
                "PaymentMethodsFragment",
                "No se pudo obtener tasa BCV, usando valor por defecto: $dollarRate"
            )
            updateSummary(binding!!.amountInput.getText().toString().toDoubleOrNull() ?: 0.0)
        }
    } catch (ex: Exception) {
        dollarRate = 139.4
        Log.e(
            "PaymentMethodsFragment",
            "Error al cargar tasa BCV: " + ex.message,
            ex
        )
        updateSummary(binding!!.amountInput.getText().toString().toDoubleOrNull() ?: 0.0)
    }
}
