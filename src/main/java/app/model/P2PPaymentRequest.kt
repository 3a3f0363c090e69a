/*
 * Holds a P2P payment request that carries both the paid amount and the expected amount, tied to
 * an ally and a user.
 */
package app.model

data class P2PPaymentRequest (
    val ClientID: String,
    val AccountNumber: String,
    val Reference: String,
    val Amount: Double,
    val DateMovement: String,
    val ChildClientID: String = "",
    val BranchID: String = "",
    val ExpectedAmount: Double,
    val AllyId: Int,
    val UserId: Int
) {
    /**
     * Sets every property in order except ChildClientID and BranchID, which stay empty strings.
     */
    constructor(clientId: String, accountNumberDestOp: String, referenceNumber: String, amount: Double, dateMovement: String, expectedAmount: Double, allyId: Int, userId: Int) :
        this(ClientID = clientId, AccountNumber = accountNumberDestOp, Reference = referenceNumber, Amount = amount, DateMovement = dateMovement, ExpectedAmount = expectedAmount, AllyId = allyId, UserId = userId)
}
