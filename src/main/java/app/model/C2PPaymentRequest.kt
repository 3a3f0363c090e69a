/*
 * Holds a C2P payment request: amount, bank code, user, and debtor phone, ID and token are
 * required, and the rest have defaults.
 */
package app.model

data class C2PPaymentRequest(
    val amount: Double,
    val debtorBankCode: Int,
    val user_id: Int,
    val debtorCellPhone: String,
    val debtorID: String,
    val token: String,
    val descripcion: String? = null,
    val terminal: String = "12209183",
    val childClientID: String = "",
    val branchID: String = "",
)
