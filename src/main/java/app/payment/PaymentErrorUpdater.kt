/*
 * After a failed submit, re-enables the button, restores its label and shows the exception
 * message.
 */
package app.payment


class PaymentErrorUpdater(
    val paymentFragment: CardPaymentFragment,
    val error: Exception,
) {

    suspend fun run() {
        paymentFragment.binding.submitButton.isEnabled = true
        paymentFragment.binding.submitButton.text = "Confirmar Pago"
        paymentFragment.showError("Error de conexión: ${error.message}")
    }
}
