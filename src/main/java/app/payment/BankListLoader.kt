package app.payment

import app.network.PaymentApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the backend for the C2P banks; when the call fails the fixed bank list is loaded.
 */
suspend fun MobilePaymentDetailsFragment.requestBanks() {
    try {
        val response = PaymentApiProvider.getApi().getC2pBanks()

        // View updates run on the main thread. Any exception from the request loads the fixed
        // bank list instead.
        withContext(Dispatchers.Main) {
            showBanksResponse(response)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            loadBanks()
        }
    }
}

/** The startup call as a launch block, as MobilePaymentDetailsFragment starts it. */
class BankListLoader(private val fragment: MobilePaymentDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.requestBanks()
}
