package app.payment

import android.app.DatePickerDialog
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.model.C2PPaymentRequest
import java.util.Calendar

/**
 * Shared listener for two controls: kind 0 opens the transaction date picker, and any other value
 * validates the form and starts the C2P payment.
 */
internal class MobilePaymentClickListener(
    private val host: MobilePaymentDetailsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val c = Calendar.getInstance()
                // Opens on today's date. Calendar.MONTH is zero-based, as DatePicker expects, so
                // it is passed unchanged.
                DatePickerDialog(
                    host.requireContext(),
                    MobilePaymentDateListener(host),
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH)
                ).apply { datePicker.maxDate = System.currentTimeMillis() }.show()
            }
            else -> {
                val h = host
                // Throws if the view binding has already been cleared.
                val binding = h.binding!!
                val emisor = binding.emisorPhone.text.toString().trim()
                val receptor = binding.receptorPhone.text.toString().trim()
                val bancoEmisor = binding.bankEmisor.text.toString().trim()
                val cedula = binding.cedula.text.toString().trim()
                val bancoOrigen = binding.bankOrigin.text.toString().trim()
                val fecha = binding.dateField.text.toString().trim()
                val token = binding.token.text.toString().trim()

                // Checks run in field order. The first empty field sets its error, takes focus and
                // stops the submit. The two bank fields only toast, with no layout error.
                if (emisor.isBlank()) {
                    binding.emisorPhoneLayout.error = "Campo obligatorio"
                    h.showToast("Por favor, completa el teléfono emisor")
                    binding.emisorPhone.requestFocus()
                    return
                }
                if (receptor.isBlank()) {
                    binding.receptorPhoneLayout.error = "Campo obligatorio"
                    h.showToast("Por favor, completa el teléfono receptor")
                    binding.receptorPhone.requestFocus()
                    return
                }
                if (bancoEmisor.isBlank()) {
                    h.showToast("Por favor, selecciona un banco emisor")
                    binding.bankEmisor.requestFocus()
                    return
                }
                if (cedula.isBlank()) {
                    binding.cedulaLayout.error = "Campo obligatorio"
                    h.showToast("Por favor, completa la cédula")
                    binding.cedula.requestFocus()
                    return
                }
                if (bancoOrigen.isBlank()) {
                    h.showToast("Por favor, selecciona un banco de origen")
                    binding.bankOrigin.requestFocus()
                    return
                }
                if (fecha.isBlank()) {
                    h.showToast("Por favor, selecciona la fecha de la transacción")
                    binding.dateField.requestFocus()
                    return
                }
                if (token.isBlank()) {
                    binding.tokenLayout.error = "Campo obligatorio"
                    h.showToast("Por favor, completa el token de seguridad")
                    binding.token.requestFocus()
                    return
                }
                // formatPhone returns null for input it cannot read. The accepted shapes are
                // 0412xxxxxxx or 412xxxxxxx.
                val emisorFormatted = MobilePaymentDetailsFragment.Companion.formatPhone(emisor)
                if (emisorFormatted == null) {
                    binding.emisorPhoneLayout.error = "Formato inválido. Use: 0412xxxxxxx o 412xxxxxxx"
                    h.showToast("Formato de teléfono emisor inválido")
                    return
                }
                val receptorFormatted = MobilePaymentDetailsFragment.Companion.formatPhone(receptor)
                // The receiver number must also pass isInternationalPhone after formatting.
                if (receptorFormatted == null || !MobilePaymentDetailsFragment.Companion.isInternationalPhone(
                        receptorFormatted
                    )
                ) {
                    binding.receptorPhoneLayout.error = "Formato inválido. Use: 0412xxxxxxx o 412xxxxxxx"
                    h.showToast("Formato de teléfono receptor inválido")
                    return
                }
                // Maps the displayed bank name (second) to its code (first). Typed text that does
                // not exactly match a listed name yields null and is rejected.
                val bankEmisorCode = h.bankList.firstOrNull { it.second == bancoEmisor }?.first
                if (bankEmisorCode.isNullOrEmpty()) {
                    h.showToast("Por favor, selecciona un banco emisor válido de la lista")
                    return
                }
                val bankOrigenCode = h.bankList.firstOrNull { it.second == bancoOrigen }?.first
                if (bankOrigenCode.isNullOrEmpty()) {
                    h.showToast("Por favor, selecciona un banco de origen válido de la lista")
                    return
                }
                // Length bounds are inclusive and apply after normalizing. For example, 5
                // characters is rejected and 6 or 20 is accepted.
                val cedulaNormalized = MobilePaymentDetailsFragment.Companion.normalizeDocument(cedula)
                if (cedulaNormalized.length < 6 || cedulaNormalized.length > 20) {
                    binding.cedulaLayout.error = "La cédula debe tener entre 6 y 20 caracteres"
                    h.showToast("La cédula debe tener entre 6 y 20 caracteres")
                    return
                }
                // The token rule depends on the origin bank, so its error message is chosen by
                // that bank's code.
                if (!h.isTokenValid(token, bankOrigenCode)) {
                    val msg = h.getTokenErrorMessage(bankOrigenCode)
                    binding.tokenLayout.error = msg
                    h.showToast(h.getTokenErrorMessage(bankOrigenCode))
                    return
                }
                // QR payments require an existing orderId. Other methods may continue without one.
                if (h.orderId == null && h.paymentMethod?.equals("QR", ignoreCase = true) == true) {
                    h.showToast("Error: No se encontró un ID de orden para el pago QR")
                    return
                }
                // Rejects any amount under one cent, such as 0.0 or 0.005.
                if (h.finalAmountBs < 0.01) {
                    h.showToast("Error: El monto a pagar no es válido")
                    Log.e("MobilePaymentDetails", "Intento de pago con monto inválido: ${h.finalAmountBs}")
                    return
                }

                if (h.finalAmountBs < 0.01) {
                    h.showToast("Error: El monto a pagar no es válido")
                    android.util.Log.e(
                        "MobilePaymentDetails",
                        "Intento de pago bloqueado - monto inválido: ${h.finalAmountBs}"
                    )
                    return
                }

                // The fields are read again here, and the request is built only from this second
                // read. The checks below apply the same rules to these values.
                val emisorPhoneInput = binding.emisorPhone.text.toString().trim()
                val receptorPhoneInput = binding.receptorPhone.text.toString().trim()
                val bancoEmisorInput = binding.bankEmisor.text.toString().trim()
                val cedulaInput = binding.cedula.text.toString().trim()
                val bancoOrigenInput = binding.bankOrigin.text.toString().trim()
                val dateInput = binding.dateField.text.toString().trim()
                val tokenInput = binding.token.text.toString().trim()

                // Non-null only because formatPhone already accepted the same trimmed text above.
                // It throws if the fields changed in between.
                val emisorPhoneFormatted = MobilePaymentDetailsFragment.Companion.formatPhone(emisorPhoneInput)!!
                val receptorPhoneFormatted = MobilePaymentDetailsFragment.Companion.formatPhone(receptorPhoneInput)!!
                val cedulaNormalized2 = MobilePaymentDetailsFragment.Companion.normalizeDocument(cedulaInput)
                val bankEmisorCode2 = h.bankList.firstOrNull { it.second == bancoEmisorInput }?.first
                val bankOrigenCode2 = h.bankList.firstOrNull { it.second == bancoOrigenInput }?.first

                if (bankEmisorCode2 == null || bankOrigenCode2 == null) {
                    h.showToast("Error: No se pudo obtener los códigos de los bancos seleccionados")
                    return
                }

                Log.d("MobilePaymentDetails", "✅ Iniciando pago C2P - Monto: ${h.finalAmountBs} Bs")

                val uniqueOrderId = if (h.orderId != null) {
                    h.orderId!!
                } else {
                    // Without an orderId, the current time in milliseconds serves as the
                    // identifier.
                    System.currentTimeMillis().toString()
                }

                val monto = h.finalAmountBs
                val userId = h.userId
                val allyName = h.allyName
                // toInt truncates any fraction, so 12.7 becomes 12 in the description.
                val allyDiscount = h.allyDiscount.toInt()

                if (monto < 0.01) {
                    h.showToast("El monto debe ser mayor a 0.01")
                    return
                }
                if (!MobilePaymentDetailsFragment.Companion.isInternationalPhone(receptorPhoneFormatted)) {
                    h.showToast("El teléfono receptor debe tener formato internacional válido")
                    return
                }
                if (cedulaNormalized2.length < 6 || cedulaNormalized2.length > 20) {
                    h.showToast("La cédula debe tener entre 6 y 20 caracteres")
                    return
                }
                if (!h.isTokenValid(tokenInput, bankOrigenCode2)) {
                    h.showToast(h.getTokenErrorMessage(bankOrigenCode2))
                    return
                }

                // The button is disabled before sending to block a second submit. Any exit after
                // this point must restore it, as the catch below does.
                binding.confirmButton.isEnabled = false
                binding.confirmButton.text = "Procesando..."

                // The origin bank code must be numeric. Leading zeros are dropped, so "0102"
                // becomes 102.
                val bankCode = try {
                    bankOrigenCode2.toInt()
                } catch (e: NumberFormatException) {
                    binding.confirmButton.isEnabled = true
                    binding.confirmButton.text = "Confirmar Pago"
                    h.showToast("Error: Código de banco inválido")
                    return
                }

                val description =
                    "Pago C2P a $allyName - Descuento: $allyDiscount% - Terminal: YOUR_TERMINAL_ID"
                // Arguments are positional, so their order must match the C2PPaymentRequest
                // constructor.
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

                // Runs in the fragment's lifecycleScope, so the call is cancelled if the fragment
                // is destroyed.
                host.lifecycleScope.launch {
                    // Emitter phone, emitter bank and date are passed separately because the
                    // request does not carry them.
                    h.PaymentApiCoroutine(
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

/** The name MobilePaymentDetailsFragment gives this listener. */
internal typealias PaymentClickListener = MobilePaymentClickListener
