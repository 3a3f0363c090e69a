/*
 * Handles two click actions, chosen by kind. Kind 0 opens a date picker limited to today or
 * earlier, and MobilePaymentDateListener receives the picked date. Any other kind validates the
 * form and submits a C2P payment. Validation runs in this order: required fields, phone formats,
 * bank names resolved to codes through the host's bankList, document length, token against the
 * origin bank, order id for QR, and amount. A failed check shows a toast, often marks the field,
 * and stops. On success it builds a C2PPaymentRequest and hands it to the host's submitC2pPayment
 * inside a coroutine.
 */
package app.payment

import android.app.DatePickerDialog
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.model.C2PPaymentRequest
import java.util.Calendar

/**
 * Holds no state besides host and kind; every value it uses is read from the host at click time.
 */
internal class MobilePaymentClickListener(
    private val host: MobilePaymentDetailsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val calendar = Calendar.getInstance()
                // Setting maxDate to the current time stops future dates from being picked, and
                // the dialog opens on today's date.
                DatePickerDialog(
                    host.requireContext(),
                    MobilePaymentDateListener(host),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).apply { datePicker.maxDate = System.currentTimeMillis() }.show()
            }
            else -> {
                // The host's binding must be non-null when this runs, or the !! throws.
                val binding = host.binding!!
                val emisor = binding.payerPhoneInput.text.toString().trim()
                val receptor = binding.receiverPhoneInput.text.toString().trim()
                val bancoEmisor = binding.issuerBankInput.text.toString().trim()
                val cedula = binding.documentInput.text.toString().trim()
                val bancoOrigen = binding.originBankInput.text.toString().trim()
                val fecha = binding.dateInput.text.toString().trim()
                val token = binding.tokenInput.text.toString().trim()

                // Required fields are checked in screen order, and the first blank one ends the
                // click. The phone, document and token fields also get an error on their layout,
                // while the bank and date fields only get a toast and focus.
                if (emisor.isBlank()) {
                    binding.payerPhoneLayout.error = "Campo obligatorio"
                    host.showToast("Por favor, completa el teléfono emisor")
                    binding.payerPhoneInput.requestFocus()
                    return
                }
                if (receptor.isBlank()) {
                    binding.receiverPhoneLayout.error = "Campo obligatorio"
                    host.showToast("Por favor, completa el teléfono receptor")
                    binding.receiverPhoneInput.requestFocus()
                    return
                }
                if (bancoEmisor.isBlank()) {
                    host.showToast("Por favor, selecciona un banco emisor")
                    binding.issuerBankInput.requestFocus()
                    return
                }
                if (cedula.isBlank()) {
                    binding.documentLayout.error = "Campo obligatorio"
                    host.showToast("Por favor, completa la cédula")
                    binding.documentInput.requestFocus()
                    return
                }
                if (bancoOrigen.isBlank()) {
                    host.showToast("Por favor, selecciona un banco de origen")
                    binding.originBankInput.requestFocus()
                    return
                }
                if (fecha.isBlank()) {
                    host.showToast("Por favor, selecciona la fecha de la transacción")
                    binding.dateInput.requestFocus()
                    return
                }
                if (token.isBlank()) {
                    binding.tokenLayout.error = "Campo obligatorio"
                    host.showToast("Por favor, completa el token de seguridad")
                    binding.tokenInput.requestFocus()
                    return
                }
                // formatPhone returns null for text it cannot recognise; the error text shows the
                // accepted forms, a number starting with 0412 or with 412.
                val emisorFormatted = MobilePaymentDetailsFragment.formatPhone(emisor)
                if (emisorFormatted == null) {
                    binding.payerPhoneLayout.error = "Formato inválido. Use: 0412xxxxxxx o 412xxxxxxx"
                    host.showToast("Formato de teléfono emisor inválido")
                    return
                }
                val receptorFormatted = MobilePaymentDetailsFragment.formatPhone(receptor)
                // After formatting, the receiver must also pass isInternationalPhone, a rule the
                // payer phone is not held to.
                if (receptorFormatted == null || !MobilePaymentDetailsFragment.isInternationalPhone(
                        receptorFormatted
                    )
                ) {
                    binding.receiverPhoneLayout.error = "Formato inválido. Use: 0412xxxxxxx o 412xxxxxxx"
                    host.showToast("Formato de teléfono receptor inválido")
                    return
                }
                // bankList holds pairs with the code first and the display name second. The field
                // text must equal a name exactly, the first match wins, and a missing or empty
                // code is rejected.
                val bankEmisorCode = host.bankList.firstOrNull { it.second == bancoEmisor }?.first
                if (bankEmisorCode.isNullOrEmpty()) {
                    host.showToast("Por favor, selecciona un banco emisor válido de la lista")
                    return
                }
                val bankOrigenCode = host.bankList.firstOrNull { it.second == bancoOrigen }?.first
                if (bankOrigenCode.isNullOrEmpty()) {
                    host.showToast("Por favor, selecciona un banco de origen válido de la lista")
                    return
                }
                // The length limits apply to the normalized document and include both ends: 6 and
                // 20 characters pass, while 5 or 21 fail.
                val cedulaNormalized = MobilePaymentDetailsFragment.normalizeDocument(cedula)
                if (cedulaNormalized.length < 6 || cedulaNormalized.length > 20) {
                    binding.documentLayout.error = "La cédula debe tener entre 6 y 20 caracteres"
                    host.showToast("La cédula debe tener entre 6 y 20 caracteres")
                    return
                }
                // The token rule depends on the origin bank code, so the same token can pass for
                // one origin bank and fail for another. The host supplies the error message for
                // that bank.
                if (!host.isTokenValid(token, bankOrigenCode)) {
                    val msg = host.getTokenErrorMessage(bankOrigenCode)
                    binding.tokenLayout.error = msg
                    host.showToast(host.getTokenErrorMessage(bankOrigenCode))
                    return
                }
                // Only QR payments require an order id; other payment methods, or a null
                // paymentMethod, continue without one.
                if (host.orderId == null && host.paymentMethod?.equals("QR", ignoreCase = true) == true) {
                    host.showToast("Error: No se encontró un ID de orden para el pago QR")
                    return
                }
                // Amounts below 0.01 Bs, including zero and negatives, are rejected and logged.
                if (host.finalAmountBs < 0.01) {
                    host.showToast("Error: El monto a pagar no es válido")
                    Log.e("MobilePaymentDetails", "Intento de pago con monto inválido: ${host.finalAmountBs}")
                    return
                }

                if (host.finalAmountBs < 0.01) {
                    host.showToast("Error: El monto a pagar no es válido")
                    android.util.Log.e(
                        "MobilePaymentDetails",
                        "Intento de pago bloqueado - monto inválido: ${host.finalAmountBs}"
                    )
                    return
                }

                // The fields are read again to build the request. Nothing in this method changes
                // them after the checks above, so the !! on formatPhone relies on those checks
                // having passed.
                val emisorPhoneInput = binding.payerPhoneInput.text.toString().trim()
                val receptorPhoneInput = binding.receiverPhoneInput.text.toString().trim()
                val bancoEmisorInput = binding.issuerBankInput.text.toString().trim()
                val cedulaInput = binding.documentInput.text.toString().trim()
                val bancoOrigenInput = binding.originBankInput.text.toString().trim()
                val dateInput = binding.dateInput.text.toString().trim()
                val tokenInput = binding.tokenInput.text.toString().trim()

                val emisorPhoneFormatted = MobilePaymentDetailsFragment.formatPhone(emisorPhoneInput)!!
                val receptorPhoneFormatted = MobilePaymentDetailsFragment.formatPhone(receptorPhoneInput)!!
                val cedulaNormalized2 = MobilePaymentDetailsFragment.normalizeDocument(cedulaInput)
                val bankEmisorCode2 = host.bankList.firstOrNull { it.second == bancoEmisorInput }?.first
                val bankOrigenCode2 = host.bankList.firstOrNull { it.second == bancoOrigenInput }?.first

                // Here the codes are only tested for null, while the earlier checks also rejected
                // empty codes.
                if (bankEmisorCode2 == null || bankOrigenCode2 == null) {
                    host.showToast("Error: No se pudo obtener los códigos de los bancos seleccionados")
                    return
                }

                Log.d("MobilePaymentDetails", "✅ Iniciando pago C2P - Monto: ${host.finalAmountBs} Bs")

                val uniqueOrderId = if (host.orderId != null) {
                    host.orderId!!
                } else {
                    System.currentTimeMillis().toString()
                }

                val monto = host.finalAmountBs
                val userId = host.userId
                val allyName = host.allyName
                val allyDiscount = host.allyDiscount.toInt()

                if (monto < 0.01) {
                    host.showToast("El monto debe ser mayor a 0.01")
                    return
                }
                if (!MobilePaymentDetailsFragment.isInternationalPhone(receptorPhoneFormatted)) {
                    host.showToast("El teléfono receptor debe tener formato internacional válido")
                    return
                }
                if (cedulaNormalized2.length < 6 || cedulaNormalized2.length > 20) {
                    host.showToast("La cédula debe tener entre 6 y 20 caracteres")
                    return
                }
                if (!host.isTokenValid(tokenInput, bankOrigenCode2)) {
                    host.showToast(host.getTokenErrorMessage(bankOrigenCode2))
                    return
                }

                // The confirm button is disabled and relabelled before the request is built, so a
                // second tap cannot start another payment. Only the parse-failure branch below
                // restores it.
                binding.confirmButton.isEnabled = false
                binding.confirmButton.text = "Procesando..."

                // The origin bank code is sent as a number, so leading zeros are dropped: for
                // example, "0102" becomes 102. A code that is not an integer restores the button
                // and stops.
                val bankCode = try {
                    bankOrigenCode2.toInt()
                } catch (e: NumberFormatException) {
                    binding.confirmButton.isEnabled = true
                    binding.confirmButton.text = "Confirmar Pago"
                    host.showToast("Error: Código de banco inválido")
                    return
                }

                // The description joins the ally name and the discount as a whole-number percent,
                // because allyDiscount was converted with toInt.
                val description =
                    "Pago C2P a $allyName - Descuento: $allyDiscount% - Terminal: YOUR_TERMINAL_ID"
                // Values are passed by position in this order: amount, numeric origin bank code,
                // user id, formatted receiver phone, normalized document, token, description.
                val paymentReq = C2PPaymentRequest(
                    monto,
                    bankCode,
                    userId,
                    receptorPhoneFormatted,
                    cedulaNormalized2,
                    tokenInput,
                    description
                )

                Log.d("MobilePaymentDetails", "Enviando pago C2P")

                // The submission runs in the host's lifecycleScope, so the coroutine is cancelled
                // if the host's lifecycle is destroyed first. Besides the request, it passes the
                // origin code as text, both formatted phones, the issuer code and name, the date
                // text and the user id.
                host.lifecycleScope.launch {
                    host.submitC2pPayment(
                        paymentReq,
                        bankOrigenCode2,
                        receptorPhoneFormatted,
                        emisorPhoneFormatted,
                        bankEmisorCode2,
                        bancoEmisorInput,
                        dateInput,
                        userId
                    )
                }
            }
        }
    }
}
