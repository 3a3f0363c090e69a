package app.payment

import app.network.PaymentApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper function to handle API call coroutine for payment requests.
 */
suspend fun MobilePaymentDetailsFragment.PaymentRequestCoroutine() {
    try {
        val response = PaymentApiProvider.api().paymentRequest()

        // View updates run on the main thread. Any exception from the request resets through
        // RepositoryResetLambda instead.
        withContext(Dispatchers.Main) {
            BankHintsCoroutine(response)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            loadBanks()
        }
    }
}

/** The startup call as a launch block, as MobilePaymentDetailsFragment starts it. */
class PaymentRequestCoroutine(private val fragment: MobilePaymentDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.PaymentRequestCoroutine()
}
