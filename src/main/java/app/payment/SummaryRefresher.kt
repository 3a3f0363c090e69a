package app.payment

import app.network.PaymentApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Calls the BCV rate, then redraws the summary whatever the outcome.
 */
suspend fun MobilePaymentDetailsFragment.refreshSummary() {
    try {
        PaymentApiProvider.getApi().getBcvRate()

        // Results are handled on the main thread. The summary is redrawn after an exception
        // too.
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
class SummaryRefresher(private val fragment: MobilePaymentDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.refreshSummary()
}
