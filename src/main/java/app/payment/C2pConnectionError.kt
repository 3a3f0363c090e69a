package app.payment

import android.util.Log

/**
 * Shows a C2P payment call that got no HTTP response.
 */
fun MobilePaymentDetailsFragment.showC2pConnectionError(e: Exception) {
    // Rehabilitar botón
    binding!!.confirmButton.isEnabled = true
    binding!!.confirmButton.text = "Confirmar Pago"

    // A null message shows as "Error de conexión: null".
    showToast("Error de conexión: ${e.message}")
    Log.e("MobilePaymentDetails", "Excepción en API call: ${e.message}", e)
}
