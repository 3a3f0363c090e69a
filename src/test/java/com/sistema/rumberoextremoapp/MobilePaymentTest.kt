/*
 * Exercises the C2P mobile payment screen, reached through Pay.payWith from ally 1's payment
 * methods with 10 $. open waits for the bank list and the summary to arrive. fill types a valid
 * form and picks a date through the DatePickerDialog. confirmAndWait submits the form and waits
 * for a toast that begins with the expected text. Assertions then check the toast, the field
 * errors and what the backend recorded in app.backend.payments().
 */
package com.sistema.rumberoextremoapp

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.ListView
import app.databinding.PaymentDetailsBinding
import app.payment.MobilePaymentDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MobilePaymentTest {
    @get:Rule
    val app = AppRule()

    /** 10 $ by C2P to ally 1 (Bs. 1,281.15), once the banks have come. */
    private fun open(): MobilePaymentDetailsFragment {
        val (_, c2p) = Pay.payWith<MobilePaymentDetailsFragment>(app) { it.btnMobilePayment }
        // The form is used only once the list holds 11 banks and the summary has text.
        app.waitUntil { c2p.bankList.size == 11 && c2p.binding!!.summaryText.text.isNotEmpty() }
        return c2p
    }

    /** Fills a valid form: payer, receiver, document, token of Banco de Venezuela (6 digits) and a picked date. */
    private fun fill(b: PaymentDetailsBinding, document: String = "12345678") {
        b.payerPhoneInput.setText("04141234567")
        b.receiverPhoneInput.setText("04241234567")
        b.documentInput.setText(document)
        b.tokenInput.setText("123456")
        b.dateInput.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so month 0 is January and the field shows it as 01.
        picker.updateDate(2025, 0, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Pay.idle()
    }

    private fun confirmAndWait(b: PaymentDetailsBinding, prefix: String): String {
        b.confirmButton.performClick()
        // The toast is matched by its prefix because the rest carries backend details, such as the
        // reference or an exception message.
        app.waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith(prefix) == true }
        // After either outcome the confirm button is enabled again, which lets a test confirm a
        // second time.
        assertTrue(b.confirmButton.isEnabled)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun banksComeFromTheBackendAndAConfirmedPaymentIsApproved() {
        val c2p = open()
        val b = c2p.binding!!
        assertEquals("Confirmar Pago Móvil", b.titleText.text.toString())
        assertTrue(b.summaryText.text.contains("Total a Pagar: Bs. 1,281.15"))
        assertEquals(11, b.originBankInput.adapter.count)
        assertEquals("Banco de Venezuela", b.originBankInput.text.toString())
        fill(b)
        assertEquals("15/01/2025", b.dateInput.text.toString())

        val shown = confirmAndWait(b, "Pago aprobado.")
        assertEquals("Pago aprobado. Pago C2P aprobado por Banco de Venezuela Referencia: 730001", shown)
        val paid = app.backend.payments().single()
        assertEquals("C2P", paid["tipo"].asString)
        assertEquals("0102", paid["banco"].asString)
        // The receiver phone 04241234567 is sent as 584241234567: its leading 0 is replaced by 58.
        assertEquals("584241234567", paid["telefono"].asString)
        // The typed document 12345678 is sent with a V prefix.
        assertEquals("V12345678", paid["documento"].asString)
        // 10 $ × 142.35 = 1,423.50, and the 10% discount brings it to 1,281.15.
        assertEquals(1281.15, paid["monto"].asDouble, 0.001)
    }

    @Test
    fun fieldsAreCheckedAsTypedAndOnConfirm() {
        val b = open().binding!!
        // With every field empty, confirming names the payer phone in a toast and sets the error
        // on its layout.
        b.confirmButton.performClick()
        assertEquals("Por favor, completa el teléfono emisor", ShadowToast.getTextOfLatestToast())
        assertEquals("Campo obligatorio", b.payerPhoneLayout.error)

        // Errors appear as text is set, without a confirm: seven digits break the phone format,
        // and three characters are too short for a document.
        b.payerPhoneInput.setText("0412123")
        assertEquals("Formato inválido. Use: 0412xxxxxxx o 412xxxxxxx", b.payerPhoneLayout.error)
        b.documentInput.setText("V12")
        assertEquals("Debe tener entre 6 y 20 caracteres", b.documentLayout.error)

        // Citibank (0190) wants an 8-digit token
        fill(b)
        // Setting the text with filter false leaves the dropdown closed, so the item click
        // listener is called by hand. It gets position 10, the last of the 11 banks, and a
        // ListView over the same adapter as its parent.
        b.originBankInput.setText("Citibank", false)
        val list = ListView(b.root.context).apply { adapter = b.originBankInput.adapter }
        b.originBankInput.onItemClickListener.onItemClick(list, null, 10, 10)
        assertEquals("Token (8 dígitos)", b.tokenLayout.hint)
        // The six-digit token from fill becomes invalid as soon as the bank changes, before any
        // confirm.
        assertEquals("El token debe tener exactamente 8 dígitos numéricos.", b.tokenLayout.error)
        b.confirmButton.performClick()
        assertEquals("El token debe tener exactamente 8 dígitos numéricos.", ShadowToast.getTextOfLatestToast())
        assertTrue(app.backend.payments().isEmpty())
    }

    @Test
    fun terminalRefusalAndConnectionErrorAreShown() {
        val b = open().binding!!
        // 10 digits pass the form (6 to 20 characters) but not the terminal
        fill(b, document = "1234567890")
        confirmAndWait(b, "Error de validación: Cédula o RIF inválido: V1234567890")

        // With the backend unreachable, the toast carries a connection error whose tail is the
        // exception message, so only the prefix is matched.
        Pay.cutBackend()
        fill(b)
        confirmAndWait(b, "Error de conexión: ")
        assertTrue(app.backend.payments().isEmpty())
    }
}
