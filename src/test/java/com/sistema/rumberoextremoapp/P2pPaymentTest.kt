/*
 * Tests the P2P payment screen from start to end: a reference is typed and confirmed in an alert,
 * then checked against the ally's QR returned by the barcode scanner activity. open reaches the
 * screen through Pay.payWith and waits for the BCV rate. scan replays that whole path and feeds a
 * scan result back through Robolectric's receiveResult. Outcomes are read from toasts, the latest
 * alert's message, the receipt shown in the container and the payments the backend stored.
 */
package com.sistema.rumberoextremoapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import app.payment.P2pPaymentDetailsFragment
import app.payment.ReceiptFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class P2pPaymentTest {
    @get:Rule
    val app = AppRule()

    /**
     * A QR laid out like this one but with 2 in place of the 1 is refused as belonging to another
     * ally.
     */
    private val allyQr = "P2P_ALLY_DATA|1|01340001110001234567|J-40123456-7"

    /** 10 $ by P2P to ally 1 (10% off at 142.35 = Bs. 1,281.15), once the screen has its rate. */
    private fun open(): Pair<MainActivity, P2pPaymentDetailsFragment> {
        val (activity, p2p) = Pay.payWith<P2pPaymentDetailsFragment>(app) { it.btnP2P }
        // Both the loaded rate and an enabled reference field are awaited before anything is
        // typed.
        app.waitUntil { p2p.bcvRate > 0 && p2p.binding!!.referenceInput.isEnabled }
        return activity to p2p
    }

    /** Types [reference], confirms, and answers the scanner's request with [result]; gives the scan Intent. */
    private fun scan(activity: MainActivity, p2p: P2pPaymentDetailsFragment, reference: String, result: Intent?): Intent {
        p2p.binding!!.referenceInput.setText(reference)
        p2p.binding!!.validateButton.performClick()
        Pay.idle()
        // The confirmation alert must be accepted before the scanner is started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Pay.idle()
        val scanner = shadowOf(activity).nextStartedActivityForResult
        // A null result is delivered as RESULT_CANCELED with no data, the way a scanner left
        // without scanning reports it.
        val code = if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK
        // receiveResult hands the result back to the activity with the request code the scanner
        // was started with.
        shadowOf(activity).receiveResult(scanner.intent, code, result)
        Pay.idle()
        return scanner.intent
    }

    /**
     * The extras are named as the journeyapps capture activity returns them.
     */
    private fun qr(contents: String) = Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE")

    /**
     * The value is null when there is no alert or no message, and == true turns that null into
     * false.
     */
    private fun errorShown(prefix: String) = ShadowAlertDialog.getLatestAlertDialog()
        ?.let { shadowOf(it).message?.toString()?.startsWith(prefix) } == true

    @Test
    fun confirmedReferenceWithTheAllysQrIsValidatedAndTheReceiptOpens() {
        val (activity, p2p) = open()
        val summary = p2p.binding!!.detailsText.text.toString()
        // The summary is passed as the failure message, so a mismatch prints it.
        assertTrue(summary, summary.contains("Tasa BCV: Bs. 142.35") && summary.contains("Total a Pagar: Bs. 1,281.15"))

        p2p.binding!!.referenceInput.setText("00123456")
        p2p.binding!!.validateButton.performClick()
        Pay.idle()
        val confirm = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertTrue(confirm, confirm.contains("Referencia: 00123456") && confirm.contains("Monto: Bs. 1,281.15"))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Pay.idle()
        val scanner = shadowOf(activity).nextStartedActivityForResult
        // The scanner is the journeyapps CaptureActivity, limited to QR codes and prompting with
        // the ally's name.
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scanner.intent.component!!.className)
        assertEquals("QR_CODE", scanner.intent.getStringExtra("SCAN_FORMATS"))
        assertEquals("Escanee el código QR del aliado La Terraza Gourmet", scanner.intent.getStringExtra("PROMPT_MESSAGE"))
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, qr(allyQr))

        // The receipt appears only after the backend answers, so the test waits for it.
        app.waitUntil { Pay.shown(activity) is ReceiptFragment }
        val receipt = Pay.shown(activity)!!.requireView().findViewById<TextView>(R.id.receiptDetails).text.toString()
        // The settled amount and the commission add up to the total: 1,261.93 + 19.22 = 1,281.15.
        for (line in listOf("Referencia: 00123456", "Total Pagado: Bs. 1,281.15", "Monto Liquidado: Bs. 1,261.93",
            "Comisión: Bs. 19.22", "Saldo Restante: Bs. 16,512.33")) assertTrue(receipt, receipt.contains(line))
        val paid = app.backend.payments().single()
        assertEquals("P2P", paid["tipo"].asString)
        assertEquals("00123456", paid["referenciaBanco"].asString)
        assertEquals(1, paid["aliado"].asInt)
    }

    @Test
    fun badReferenceIsRefusedBeforeAnyScan() {
        val (activity, p2p) = open()
        p2p.binding!!.referenceInput.setText("12")
        // Two characters trip the 5-character minimum while typing and disable the button.
        assertEquals("Mínimo 5 caracteres", p2p.binding!!.referenceLayout.error)
        assertTrue(!p2p.binding!!.validateButton.isEnabled)
        // performClick calls the listener even on a disabled button, so the toast comes from the
        // fragment's own check. No alert or scanner follows.
        p2p.binding!!.validateButton.performClick()
        Pay.idle()
        assertEquals("Por favor, ingrese una referencia válida", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun anotherAllysQrAnUnreadableQrAndACancelledScanAreRefused() {
        val (activity, p2p) = open()
        for ((result, message) in listOf(
            qr("P2P_ALLY_DATA|2|01050002220002345678|J-40234567-8") to "El QR no corresponde al aliado seleccionado",
            qr("hola") to "Error procesando QR: QR no reconocido: hola",
            null to "Escaneo cancelado",
        )) {
            // Each case makes a full pass. The button has to be enabled again after each refusal
            // for the next pass to work.
            scan(activity, p2p, "00123456", result)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            assertTrue(p2p.binding!!.validateButton.isEnabled)
        }
        // No refusal leaves the screen or stores a payment.
        assertTrue(Pay.shown(activity) is P2pPaymentDetailsFragment)
        assertTrue(app.backend.payments().isEmpty())
    }

    @Test
    fun backendRefusalAndConnectionFailureAreShownOnTheScreen() {
        val (activity, p2p) = open()
        scan(activity, p2p, "99999999", qr(allyQr))
        // The backend refuses reference 99999999 as not found, and the message appears in an
        // alert.
        app.waitUntil { errorShown("Error en validación: Referencia 99999999 no encontrada") }

        Pay.cutBackend()
        scan(activity, p2p, "00123456", qr(allyQr))
        // A connection failure shows as an unexpected error, and the button comes back afterwards.
        app.waitUntil { errorShown("Error inesperado: ") }
        app.waitUntil { p2p.binding!!.validateButton.isEnabled }
        assertTrue(Pay.shown(activity) is P2pPaymentDetailsFragment)
        assertTrue(app.backend.payments().isEmpty())
    }
}
