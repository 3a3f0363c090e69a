/*
 * Tests the card payment form reached from the payment methods screen through the Pay helper:
 * grouping and brand detection while typing, per-field errors, the payment the backend records,
 * and the declined, unreachable and zero-amount cases. Each test opens the form with Pay.payWith,
 * which presses the card button, and then works on the fragment's binding. A payment answer
 * arrives after the click returns, so submitAndWait polls with AppRule.waitUntil until a toast
 * starting with the expected prefix appears.
 */
package com.sistema.rumberoextremoapp

import android.os.Bundle
import app.payment.CardPaymentFragment
import databinding.FragmentCardPaymentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {
    @get:Rule
    val app = AppRule()

    /**
     * second is the card fragment that Pay.payWith shows after clicking btnCard.
     */
    private fun open(): CardPaymentFragment = Pay.payWith<CardPaymentFragment>(app) { it.btnCard }.second

    /** Types a card as a person does: the number, then month, slash added by the screen, and year. */
    private fun type(b: FragmentCardPaymentBinding, number: String, month: String, year: String, cvv: String = "123", holder: String = "Juan Perez") {
        b.cardNumberInput.setText(number)
        b.expiryInput.setText("")
        // Month and year are appended separately so the screen's slash insertion runs between
        // them, giving 12/2030.
        b.expiryInput.append(month)
        b.expiryInput.append(year)
        b.cvvInput.setText(cvv)
        b.cardholderInput.setText(holder)
    }

    private fun submitAndWait(b: FragmentCardPaymentBinding, prefix: String) {
        b.submitButton.performClick()
        app.waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith(prefix) == true }
        // Whatever the outcome, the button is enabled again once the answer arrives.
        assertTrue(b.submitButton.isEnabled)
    }

    @Test
    fun validCardIsGroupedBrandedAndPaid() {
        val card = open()
        val b = card.binding
        // The summary shows the bolivar total that is later sent as monto.
        assertTrue(b.summaryText.text.contains("Total a Pagar: Bs. 1,281.15"))
        type(b, "4111111111111111", "12", "2030")
        // Sixteen digits are shown in groups of four.
        assertEquals("4111 1111 1111 1111", b.cardNumberInput.text.toString())
        assertEquals("Visa", b.cardNumberLayout.helperText)
        assertNotNull(b.cardNumberLayout.startIconDrawable)
        assertEquals("12/2030", b.expiryInput.text.toString())
        assertTrue(b.submitButton.isEnabled)

        submitAndWait(b, "Pago con tarjeta aprobado.")
        // single() fails unless exactly one payment reached the backend.
        val paid = app.backend.payments().single()
        assertEquals("TARJETA", paid["tipo"].asString)
        // Only the last four digits are sent, masked.
        assertEquals("**** 1111", paid["tarjeta"].asString)
        assertEquals(1230, paid["vencimiento"].asInt) // checked as MM/YYYY, sent as MMYY
        assertEquals(1281.15, paid["monto"].asDouble, 0.001)
    }

    @Test
    fun eachFieldShowsItsMessageAndAnInvalidFormIsNotSent() {
        val b = open().binding
        // Every field breaks one rule: month 13, a two-digit CVV, a holder with a digit, and a
        // number that is refused even though its prefix is still recognised as Mastercard.
        type(b, "5555555555554445", "13", "2030", cvv = "12", holder = "Juan 2")
        assertEquals("Mastercard", b.cardNumberLayout.helperText)
        assertEquals("Número de tarjeta inválido", b.cardNumberLayout.error)
        assertEquals("Mes debe ser 01-12", b.expiryLayout.error)
        assertEquals("CVV debe tener 3 o 4 dígitos", b.cvvLayout.error)
        assertEquals("Solo letras y espacios", b.cardholderLayout.error)
        // Setting the whole text at once is validated too: a year before 2024 is refused.
        b.expiryInput.setText("12/2023")
        assertEquals("Año no puede ser menor a 2024", b.expiryLayout.error)
        assertFalse(b.submitButton.isEnabled)

        // performClick runs the listener even on a disabled button, so the form's own check shows
        // the toast and nothing is sent.
        b.submitButton.performClick()
        assertEquals("❌ Por favor, completa todos los campos correctamente", ShadowToast.getTextOfLatestToast())
        assertTrue(app.backend.payments().isEmpty())
    }

    @Test
    fun declinedCardAndConnectionErrorShowTheirMessages() {
        val b = open().binding
        // The form takes any year from 2024; the gateway declines an expired card
        type(b, "4111111111111111", "01", "2024")
        submitAndWait(b, "Pago rechazado: tarjeta vencida")

        // From here on the backend cannot be reached, so the next submit ends in a connection
        // error; neither attempt leaves a recorded payment.
        Pay.cutBackend()
        type(b, "4111111111111111", "12", "2030")
        submitAndWait(b, "❌ Error de conexión: ")
        assertTrue(app.backend.payments().isEmpty())
    }

    @Test
    fun zeroAmountIsRefusedAndTheScreenCloses() {
        // Opens the payment methods screen, then puts a card form with a zero bolivar amount on
        // top of it by hand, passing the arguments the form reads.
        val (activity, _) = Pay.openPaymentMethods(app, rate = null)
        val card = CardPaymentFragment()
        card.arguments = Bundle().apply {
            putInt("allyId", 1); putDouble("baseAmountInDollars", 10.0); putDouble("finalAmountInBs", 0.0)
        }
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, card)
            .addToBackStack(null).commit()
        Pay.idle()
        assertEquals("❌ Error: El monto a pagar no es válido", ShadowToast.getTextOfLatestToast())
        // The form refuses the amount as it starts and leaves, so the container no longer shows
        // it.
        assertTrue(Pay.shown(activity) !is CardPaymentFragment)
    }
}
