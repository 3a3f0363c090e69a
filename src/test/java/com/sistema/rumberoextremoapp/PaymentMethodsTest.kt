/*
 * Pay holds the steps the payment tests share. It puts a signed-in MainActivity with
 * PaymentMethodsFragment for ally 1 on the back stack, then types an amount and taps one method to
 * open its screen. The tests here check the dollar-to-bolívar totals, the arguments each method
 * screen receives, the amount dialog that bad input opens, and the fallback rate used when the
 * backend cannot be reached.
 */
package com.sistema.rumberoextremoapp

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.network.BackendConfig
import app.payment.CardPaymentFragment
import app.payment.MobilePaymentDetailsFragment
import app.payment.P2pPaymentDetailsFragment
import bindings.PaymentMethodsBinding
import com.google.firebase.auth.FirebaseAuth
import com.sistema.rumberoextremoapp.fragments.PaymentMethodsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the payment tests share: the screens opened as the app opens them. */
internal object Pay {
    /** The screen in MainActivity's one fragment container. */
    fun shown(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Runs only the main-looper tasks already due, without advancing the clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Makes every later backend call fail to connect (a closed port of this machine). */
    fun cutBackend() = System.setProperty(BackendConfig.PROPERTY, "http://127.0.0.1:1/")

    /**
     * A signed-in user on MainActivity with the payment methods of ally 1 (La Terraza Gourmet, "10%")
     * put in the container as AllyDetailFragment puts them; waits for the rate when [rate] is given.
     */
    fun openPaymentMethods(app: AppRule, rate: Double? = 142.35): Pair<MainActivity, PaymentMethodsFragment> {
        // Creating the account signs it in, and idle lets its callbacks run before the activity
        // starts.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("pagos@rumbero.com", "secreto123")
        idle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val methods = PaymentMethodsFragment()
        // These are the arguments the fragment reads: the ally id, the name, and the discount as
        // text.
        methods.arguments = Bundle().apply {
            putInt("allyId", 1); putString("allyName", "La Terraza Gourmet"); putString("allyDiscount", "10%")
        }
        // The fragment goes on the back stack under ally_detail, so popping a method screen
        // returns to it.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, methods)
            .addToBackStack("ally_detail").commit()
        // The fallback test passes 139.4 here, the rate used without the backend. With null there
        // is nothing to await, so only pending tasks run.
        if (rate != null) app.waitUntil { methods.dollarRate == rate } else idle()
        return activity to methods
    }

    /** Types 10 $ on the payment methods and taps the method behind [button]; gives the screen it opened. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> payWith(app: AppRule, button: (PaymentMethodsBinding) -> View): Pair<MainActivity, T> {
        val (activity, methods) = openPaymentMethods(app)
        // An amount must be typed first; without one, the tap opens the amount dialog instead of a
        // method screen.
        methods.binding.etAmount.setText("10")
        button(methods.binding).performClick()
        idle()
        return activity to shown(activity) as T
    }
}

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun amountShowsTotalsAndEachMethodOpensItsScreenWithTheAmounts() {
        val (activity, methods) = Pay.openPaymentMethods(app)
        val b = methods.binding
        assertEquals("Pagar a: La Terraza Gourmet", b.tvAllyName.text.toString())
        assertEquals("Descuento aplicado: 10%", b.tvDiscount.text.toString())
        b.etAmount.setText("10")
        assertEquals(View.VISIBLE, b.summaryLayout.visibility)
        // 10 $ at 142.35 gives Bs. 1,423.50. The 10% discount takes off 142.35, leaving 1,281.15.
        assertEquals("$ 10.00", b.tvDollarAmount.text.toString())
        assertEquals("Bs. 1,423.50", b.tvBsAmount.text.toString())
        assertEquals("Bs. 1,281.15", b.tvTotalAmount.text.toString())

        // The card bound as btnCard is "Tarjeta de Crédito/Débito" (the swapped pair, mended)
        val screens = listOf<Pair<(PaymentMethodsBinding) -> View, String>>(
            { x: PaymentMethodsBinding -> x.btnCard } to "Tarjeta de Crédito/Débito",
            { x: PaymentMethodsBinding -> x.btnMobilePayment } to "Pago Móvil",
            { x: PaymentMethodsBinding -> x.btnP2P } to "Pago Móvil P2P",
        )
        // Each button is tapped with the amount typed again. The opened screen's arguments are
        // checked, then the screen is popped.
        val opened = screens.map { (button, label) ->
            methods.binding.etAmount.setText("10")
            button(methods.binding).performClick()
            Pay.idle()
            val screen = Pay.shown(activity)!!
            val args = screen.requireArguments()
            // Every method screen gets the same amounts and its own label. The discount of 10%
            // arrives as the number 10.0.
            assertEquals(label, args.getString("paymentMethod"))
            assertEquals(1, args.getInt("allyId"))
            assertEquals(10.0, args.getDouble("baseAmountInDollars"), 0.0)
            assertEquals(1281.15, args.getDouble("finalAmountInBs"), 0.001)
            assertEquals(10.0, args.getDouble("allyDiscount"), 0.0)
            // Popping returns to the methods fragment, and idle applies the pop before the next
            // tap.
            activity.supportFragmentManager.popBackStack()
            Pay.idle()
            screen.javaClass
        }
        // The classes come in button order: card, C2P, then P2P.
        assertEquals(
            listOf(CardPaymentFragment::class.java, MobilePaymentDetailsFragment::class.java, P2pPaymentDetailsFragment::class.java),
            opened,
        )
    }

    @Test
    fun badAmountOpensTheAmountDialogWhichChecksAgainAndThenPays() {
        val (activity, methods) = Pay.openPaymentMethods(app)
        val b = methods.binding
        // Empty, comma-decimal and zero amounts each give a toast and show the amount dialog,
        // while the methods fragment stays in place.
        for ((typed, message) in listOf(
            "" to "Por favor ingresa un monto",
            "1,5" to "Monto inválido. Usa números y punto decimal (ej: 10.50)",
            "0" to "El monto debe ser mayor a cero",
        )) {
            b.etAmount.setText(typed)
            b.btnP2P.performClick()
            Pay.idle()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertTrue(Pay.shown(activity) is PaymentMethodsFragment)
        }
        // The latest dialog is the amount dialog, which checks its own input by the same rules.
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.etAmountInput)
        val confirm = dialog.findViewById<Button>(R.id.btnConfirmar)
        // A negative amount is refused, and the dialog stays open.
        input.setText("-2")
        confirm.performClick()
        assertEquals("El monto debe ser mayor a cero", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // A valid amount closes the dialog, is copied into the main field and opens the P2P screen
        // with the computed total.
        input.setText("10")
        confirm.performClick()
        Pay.idle()
        assertFalse(dialog.isShowing)
        assertEquals("10", b.etAmount.text.toString())
        val p2p = Pay.shown(activity) as P2pPaymentDetailsFragment
        assertEquals(1281.15, p2p.requireArguments().getDouble("finalAmountInBs"), 0.001)
    }

    @Test
    fun withoutTheRateTheFallbackIsUsedAndTheQuickImageClearsTheAmount() {
        // The backend is cut before opening, so the rate request fails and the fragment gets the
        // fallback 139.4.
        Pay.cutBackend()
        val (_, methods) = Pay.openPaymentMethods(app, rate = 139.4)
        val b = methods.binding
        b.etAmount.setText("10")
        // 10 × 139.4 = 1,394.00.
        assertEquals("Bs. 1,394.00", b.tvBsAmount.text.toString())

        // Tapping monto10 empties the amount, hides the summary and resets the total to zero.
        b.monto10.performClick()
        assertEquals("", b.etAmount.text.toString())
        assertEquals(View.GONE, b.summaryLayout.visibility)
        assertEquals("Bs. 0.00", b.tvTotalAmount.text.toString())
    }
}
