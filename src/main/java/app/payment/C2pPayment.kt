package app.payment

import app.model.C2PPaymentRequest
import app.network.PaymentApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a C2P payment to the payment terminal and shows the outcome.
 */
suspend fun MobilePaymentDetailsFragment.submitC2pPayment(
    paymentRequest: C2PPaymentRequest,
    originBankCode: String,
    receiverPhone: String,
    payerPhone: String,
    issuerBankCode: String,
    issuerBankName: String,
    date: String,
    userId: Int
) {
    // Exceptions go to showC2pConnectionError. A Retrofit Response call returns non-2xx codes as
    // a response rather than throwing, so those reach showC2pPaymentResponse.
    try {
        val response = PaymentApiProvider.getApi().processC2pPayment(paymentRequest)

        // Both handlers touch views, so they must run on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            showC2pPaymentResponse(
                response,
                originBankCode,
                receiverPhone,
                payerPhone,
                issuerBankCode,
                issuerBankName,
                date,
                userId
            )
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showC2pConnectionError(e)
        }

    }
}
