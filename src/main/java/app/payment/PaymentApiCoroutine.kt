package app.payment

import app.model.C2PPaymentRequest
import app.network.PaymentApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper function to handle API call coroutine for payment terminal.
 */
suspend fun MobilePaymentDetailsFragment.PaymentApiCoroutine(
    paymentRequest: C2PPaymentRequest,
    emisorPhone: String,
    receptorPhone: String,
    cardNumber: String,
    amount: String,
    concept: String,
    reference: String,
    attempt: Int
) {
    // Exceptions go to ConnectionErrorCoroutine. A Retrofit Response call returns non-2xx codes as
    // a response rather than throwing, so those reach HttpErrorMessageCoroutine.
    try {
        val response = PaymentApiProvider.api().paymentTerminal(paymentRequest)

        // Both handlers touch views, so they must run on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            HttpErrorMessageCoroutine(
                response,
                emisorPhone,
                receptorPhone,
                cardNumber,
                amount,
                concept,
                reference,
                attempt
            )
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ConnectionErrorCoroutine(e)
        }

    }
}
