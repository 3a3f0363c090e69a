package app.payment

/**
 * Result of PaymentInitLauncher's rate call, as the compiled CheckoutResultLambda handles
 * it: the card screen's summary is redrawn whatever the outcome.
 */
class PaymentInitResultUpdater(
    val response: retrofit2.Response<*>,
    val paymentFragment: CardPaymentFragment,
) {
    suspend fun run() {
        CardPaymentFragment.updateSummary(paymentFragment)
    }
}

/** Failure of the rate call, as CheckoutRefreshLambda handles it: the summary is redrawn. */
class PaymentInitErrorUpdater(
    val paymentFragment: CardPaymentFragment,
) {
    suspend fun run() {
        CardPaymentFragment.updateSummary(paymentFragment)
    }
}
