/*
 * Immutable value carrying one QR payment's account, amount, client and date.
 */
package app.payment

data class QrInfo(
    val allyId: Int,
    val accountNumber: String,
    val expectedAmount: Double,
    val clientId: String,
    val dateMovement: String
)
