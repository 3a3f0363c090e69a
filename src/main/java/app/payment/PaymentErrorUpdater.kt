package app.payment

import com.google.android.material.button.MaterialButton

class PaymentErrorUpdater(
    val paymentFragment: CardPaymentFragment,
    val error: Exception,
) {

    /**
     * Restores the confirm button as the result path does. A null exception message is shown as
     * "null".
     */
    suspend fun run() {
        (paymentFragment.binding!!.confirmButton as MaterialButton).isEnabled = true
        (paymentFragment.binding!!.confirmButton as MaterialButton).text = "Confirmar Pago"
        paymentFragment.showError("Error de conexión: ${error.message}")
    }
}
