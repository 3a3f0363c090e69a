/*
 * Sends a card payment request and hands the response back to the fragment on the main dispatcher.
 * It is typed as a suspend block taking a CoroutineScope so it can be launched directly; invoke
 * ignores the scope and delegates to run. The card, ally and user values are only forwarded to
 * PaymentResultUpdater. Any exception from the call goes to PaymentErrorUpdater instead.
 */
package app.payment

import app.network.PaymentApiProvider
import app.model.CardPaymentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentSubmitCoroutine(
    val request: CardPaymentRequest,
    val paymentFragment: CardPaymentFragment,
    val cardNumber: String,
    val expiration: Int,
    val allyName: String,
    val reference: String,
    val holderName: String,
    val userId: Int,
) : suspend (CoroutineScope) -> Unit {

    /** Lets the submit be passed as a launch block (ViewClickListener kind 4). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val response = PaymentApiProvider.getApi().processPayment(request)
            // The network call runs in whatever context launched this block. Only the view updates
            // are moved to the main thread.
            withContext(Dispatchers.Main) {
                PaymentResultUpdater(
                    paymentFragment = paymentFragment,
                    response = response,
                    cardNumber = cardNumber,
                    expiration = expiration,
                    allyName = allyName,
                    reference = reference,
                    holderName = holderName,
                    userId = userId,
                ).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                PaymentErrorUpdater(paymentFragment, e).run()
            }
        }
    }
}
