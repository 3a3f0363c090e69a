package app.payment

import app.api.PaymentApiProvider
import app.model.CardPaymentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentSubmitCoroutine(
    val repository: CardPaymentRequest,
    val paymentFragment: CardPaymentFragment,
    val cardToken: String,
    val cardIndex: Int,
    val holderName: String,
    val cardNumber: String,
    val email: String,
    val year: Int,
) : suspend (CoroutineScope) -> Unit {

    /** Lets the submit be passed as a launch block (ViewClickListener kind 4). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // processPayment runs on the caller's dispatcher, while result and error handling both
            // move to Main.
            val response = PaymentApiProvider.getApi().processPayment(repository)
            withContext(Dispatchers.Main) {
                PaymentResultUpdater(
                    paymentFragment = paymentFragment,
                    response = response,
                    cardToken = cardToken,
                    cardIndex = cardIndex,
                    holderName = holderName,
                    cardNumber = cardNumber,
                    email = email,
                    year = year,
                ).run()
            }
        } catch (e: Exception) {
            // Exceptions thrown inside PaymentResultUpdater, including its ClassCastException, are
            // caught here too and reported through PaymentErrorUpdater.
            withContext(Dispatchers.Main) {
                PaymentErrorUpdater(paymentFragment, e).run()
            }
        }
    }
}
