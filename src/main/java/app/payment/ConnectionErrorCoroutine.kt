package app.payment

import android.util.Log

/**
 * Helper function to handle connection error coroutine.
 */
fun MobilePaymentDetailsFragment.ConnectionErrorCoroutine(e: Exception) {
    // Rehabilitar botón
    binding!!.btnConfirmPayment.isEnabled = true
    binding!!.btnConfirmPayment.text = "Confirmar Pago"

    // A null message shows as "Error de conexión: null".
    showToast("Error de conexión: ${e.message}")
    Log.e("MobilePaymentDetails", "Excepción en API call: ${e.message}", e)
}
