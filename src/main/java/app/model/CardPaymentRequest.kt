/*
 * Holds a card payment request, with defaults for account type, PIN, holder ID, affiliation
 * number, child client, branch and card type.
 */
package app.model

data class CardPaymentRequest (
    val TransactionIdentifier: String,
    val Amount: Double,
    val idCardType: Int,
    val CardNumber: String,
    val dtExpiration: Int,
    val CardHolderName: String,
    val AccountType: Int = 10,
    val CVV: Int,
    val CardPIN: Int = 0,
    val CardHolderID: Int = 505714333,
    val AffiliationNumber: Int = 860979861,
    val OperationRef: String,
    val ChildClientID: String = "",
    val BranchID: String = "",
    val user_id: Int?,
    val cardType: String = "Crédito",
    val descripcion: String? = null
) {
    /**
     * Takes ten values in order and leaves every other property at its declared default, so
     * callers of this constructor cannot change AccountType, CardPIN, CardHolderID,
     * AffiliationNumber or cardType.
     */
    constructor(id: String, amount: Double, type: Int, number: String, expiration: Int, holder: String, cvv: Int, operationRef: String, userId: Int?, description: String?) :
        this(TransactionIdentifier = id, Amount = amount, idCardType = type, CardNumber = number, dtExpiration = expiration, CardHolderName = holder, CVV = cvv, OperationRef = operationRef, user_id = userId, descripcion = description)
}
