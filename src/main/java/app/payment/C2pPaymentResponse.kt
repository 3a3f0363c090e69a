package app.payment

import android.util.Log
import app.network.PaymentResponse

/**
 * Shows the outcome of a C2P payment: the approval, or the reason of an HTTP error.
 */
fun MobilePaymentDetailsFragment.showC2pPaymentResponse(
    response: retrofit2.Response<PaymentResponse>,
    originBankCode: String,
    receiverPhone: String,
    payerPhone: String,
    issuerBankCode: String,
    issuerBankName: String,
    date: String,
    userId: Int
) {

    // The button is restored before the response is examined, so every outcome lets the user
    // confirm again.
    binding!!.confirmButton.isEnabled = true
    binding!!.confirmButton.text = "Confirmar Pago"

    if (response.isSuccessful) {
        if (response.body() != null) {
            return showApproval(response.body()!!)
        }
        showToast("Error: Respuesta vacía del servidor")

    } else {
        // The error body can only be read once
        val errorBody = response.errorBody()?.string()
        // Only 422 includes the server's error text. Other listed codes get fixed messages, and
        // unlisted ones show the number, e.g. "Error de conexión (418)".
        val errorMessage = when (response.code()) {
            400 -> "Solicitud incorrecta. Verifique los datos enviados."
            401 -> "No autorizado. Token inválido o expirado."
            403 -> "Acceso denegado."
            404 -> "Endpoint no encontrado."
            422 -> "Error de validación: ${errorBody ?: "datos inválidos"}"
            500 -> "Error interno del servidor. Por favor, intente más tarde."
            502, 503 -> "Servicio temporalmente no disponible. Intente más tarde."
            else -> "Error de conexión (${response.code()})"
        }

        showToast(errorMessage)
        // errorBody may be null here, and is then logged as "null".
        Log.e("MobilePaymentDetails", "Error HTTP ${response.code()}: $errorBody")
    }
}

/**
 * A successful response with a body is the terminal's approval (refusals come as HTTP errors,
 * handled above): its message and reference are shown.
 */
private fun MobilePaymentDetailsFragment.showApproval(body: PaymentResponse) {
    showToast("Pago aprobado. ${body.message} Referencia: ${body.reference ?: "-"}")
}
