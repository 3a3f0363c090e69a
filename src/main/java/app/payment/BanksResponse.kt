package app.payment

import android.widget.ArrayAdapter
import app.network.PaymentResponse

/**
 * Handles the bank list response: the pickers are enabled again and filled.
 */
fun MobilePaymentDetailsFragment.showBanksResponse(response: retrofit2.Response<PaymentResponse>) {
    // Rehabilitar todos los campos independientemente del resultado
    binding!!.apply {
        issuerBankInput.isEnabled = true
        originBankInput.isEnabled = true
        issuerBankLayout.hint = "Banco Emisor"
        originBankLayout.hint = "Banco de Origen"

        if (response.isSuccessful) {
            if (response.body() != null) {
                return showBanks(response.body()!!)
            }
            // Both branches reach loadBanks, so the bank list loads whether or not the request
            // succeeded.
            loadBanks()
        } else {
            loadBanks()
        }
    }
}

/**
 * A successful response with a body lists the banks (code, name): they fill both pickers, as
 * loadBanks does with its fixed list, which stays the fallback when the list is empty.
 */
private fun MobilePaymentDetailsFragment.showBanks(body: PaymentResponse) {
    val banks = body.banks
    if (banks.isEmpty()) return loadBanks()
    bankList = banks.map { Pair(it.code, it.name) }
    val bankNames = bankList.map { it.second }
    val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, bankNames)
    binding!!.apply {
        issuerBankInput.setAdapter(adapter)
        originBankInput.setAdapter(adapter)
        issuerBankInput.setText(bankNames[0], false)
        originBankInput.setText(bankNames[0], false)
    }
    updateTokenHint()
}
