package app.payment

import app.network.PaymentResponse

/**
 * Helper function to handle bank hints loading coroutine.
 */
fun MobilePaymentDetailsFragment.BankHintsCoroutine(response: retrofit2.Response<PaymentResponse>) {
    // Rehabilitar todos los campos independientemente del resultado
    binding!!.apply {
        etEmisorBank.isEnabled = true
        etOriginBank.isEnabled = true
        tilEmisorBank.hint = "Banco Emisor"
        tilOriginBank.hint = "Banco de Origen"

        if (response.isSuccessful) {
            if (response.body() != null) {
                throw ClassCastException()
            }
            // Both branches reach loadBanks, so the bank list loads whether or not the request
            // succeeded.
            loadBanks()
        } else {
            loadBanks()
        }
    }
}
