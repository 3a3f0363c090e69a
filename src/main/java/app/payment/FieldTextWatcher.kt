package app.payment

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watcher that validates the fields of the payment form.
 */
class FieldTextWatcher(private val host: MobilePaymentDetailsFragment, private val field: Int) :
    TextWatcher {

    /**
     * This and beforeTextChanged do nothing for any field. All validation happens in onTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {
        when (field) {
            1 -> { /* no-op */ }
            2 -> { /* no-op */ }
            3 -> { /* no-op */ }
            else -> {}
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (field) {
            1 -> { /* no-op */ }
            2 -> { /* no-op */ }
            3 -> { /* no-op */ }
            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Mapping: 0 is the emisor phone, 1 the receptor phone, 2 the document, and any other field
        // validates the token.
        when (field) {
            0 -> host.binding!!.payerPhoneInput.apply {
                host.validatePhoneField(this, host.binding!!.payerPhoneLayout, "emisor")
            }

            1 -> host.binding!!.receiverPhoneInput.apply {
                host.validatePhoneField(this, host.binding!!.receiverPhoneLayout, "receptor")
            }

            2 -> host.binding!!.documentInput.apply {
                val docNumber = text.toString()
                if (docNumber.isNotEmpty()) {
                    val normalizedDoc = MobilePaymentDetailsFragment.normalizeDocument(docNumber)
                    // Bounds are inclusive and apply to the normalized text: 6 and 20 characters
                    // pass, while 5 and 21 fail.
                    if (normalizedDoc.length < 6 || normalizedDoc.length > 20) {
                        host.binding!!.documentLayout.error = "Debe tener entre 6 y 20 caracteres"
                    } else {
                        host.binding!!.documentLayout.error = null
                    }
                } else {
                    // An empty document field shows no error, so clearing the field also removes a
                    // previous length error.
                    host.binding!!.documentLayout.error = null
                }
            }
            else -> host.validateToken()
        }
    }
}
