package app.payment

import app.network.PaymentApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper function to handle payment retry coroutine.
 */
suspend fun MobilePaymentDetailsFragment.PaymentRetryCoroutine() {
    try {
        val response = PaymentApiProvider.api().paymentRetry()

        // Results are handled on the main thread. Any exception from the retry falls back to
        // RepositoryRefreshLambda.
        withContext(Dispatchers.Main) {
            updateSummary()
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            updateSummary()
        }

    }
}

/** The summary call as a launch block, as MobilePaymentDetailsFragment starts it. */
class PaymentRetryCoroutine(private val fragment: MobilePaymentDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.PaymentRetryCoroutine()
}
