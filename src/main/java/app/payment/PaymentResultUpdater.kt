/*
 * Reports the outcome of a payment request on the main thread and restores the submit button. A
 * successful response with a body shows the server's message in a toast. An empty body or an HTTP
 * error status becomes error text for showError. Common status codes map to fixed Spanish
 * messages, and any other code is shown as a number.
 */
package app.payment

import android.widget.Toast
import app.network.PaymentResponse
import retrofit2.Response

class PaymentResultUpdater(
    val paymentFragment: CardPaymentFragment,
    val response: Response<*>,
    val cardNumber: String,
    val expiration: Int,
    val allyName: String,
    val reference: String,
    val holderName: String,
    val userId: Int,
) {

    suspend fun run() {
        // The button is restored first, so every outcome, including the early return, leaves it
        // usable again.
        paymentFragment.binding.submitButton.isEnabled = true
        paymentFragment.binding.submitButton.text = "Confirmar Pago"

        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // A body carries the payment's outcome, shown as the server words it
                return paymentFragment.showPaymentResult(body)
            } else {
                paymentFragment.showError("Respuesta vacía del servidor")
            }
        } else {
            response.errorBody()?.string()
            // For example, 503 shares the 502 message, and an unlisted code such as 418 yields
            // "Error de conexión (418)".
            val errorMessage = when (response.code()) {
                400 -> "Solicitud incorrecta. Verifique los datos de la tarjeta."
                401 -> "No autorizado. Token inválido o expirado."
                403 -> "Acceso denegado."
                404 -> "Endpoint no encontrado."
                422 -> "Error de validación. Revise los datos de la tarjeta."
                500 -> "Error interno del servidor. Intente más tarde."
                502, 503 -> "Servicio temporalmente no disponible. Intente más tarde."
                else -> "Error de conexión (${response.code()})"
            }
            paymentFragment.showError(errorMessage)
        }
    }
}

/**
 * A successful response with a body carries the payment's outcome: its message (approval or
 * decline, as the server words it) is shown.
 */
private fun CardPaymentFragment.showPaymentResult(body: Any) {
    // The body is cast to PaymentResponse, so callers must pass a body of that type.
    Toast.makeText(requireContext(), (body as PaymentResponse).message, Toast.LENGTH_LONG).show()
}
