/*
 * Requests the BCV rate from the payment API, then switches to Dispatchers.Main. There the result
 * updater, or after any exception the error updater, updates the fragment.
 */
package app.payment

import app.network.PaymentApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentInitLauncher(
    val paymentFragment: CardPaymentFragment
) {

    suspend fun run() {
        try {
            val response = PaymentApiProvider.getApi().getBcvRate()
            withContext(Dispatchers.Main) {
                PaymentInitResultUpdater(response, paymentFragment).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                PaymentInitErrorUpdater(paymentFragment).run()
            }
        }
    }
}
