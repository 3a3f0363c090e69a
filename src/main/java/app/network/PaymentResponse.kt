package app.network

/**
 * Answer of the C2P calls (bank list, payment terminal) and of the card payment. [status] "00"
 * means approved; [reference] is the payment's bank reference.
 */
data class PaymentResponse(
    val status: String = "",
    val message: String = "",
    val reference: String? = null,
    val amount: Double = 0.0,
    val banks: List<Bank> = emptyList()
) {
    /** A bank by its four-digit code ("0102"). */
    data class Bank(val code: String = "", val name: String = "")
}

/**
 * Answer of a P2P validation. [status] "00" means the transfer was found and credited to the ally:
 * [amountLiquidar] is what the ally receives after [comission], [balance] the ally's new balance.
 */
data class P2pValidationResponse(
    val status: String = "",
    val message: String = "",
    val reference: String? = null,
    val amountLiquidar: Double = 0.0,
    val comission: Double = 0.0,
    val balance: Double = 0.0
)
