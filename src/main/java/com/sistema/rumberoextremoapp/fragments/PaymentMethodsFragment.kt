/*
 * Shows the payment screen for one ally, converts a dollar amount into bolívares with the ally's
 * discount, and opens the detail screen for the chosen payment method. onCreate reads the ally id,
 * name and discount from the arguments. onCreateView builds a PaymentMethodsBinding, and
 * onViewCreated attaches listeners and launches BcvRateLoader. validateAndPay checks the typed
 * amount and either opens showErrorDialog or calls processPayment, which pushes
 * CardPaymentFragment, MobilePaymentDetailsFragment or P2pPaymentDetailsFragment with a Bundle of
 * the computed values. dollarRate and discountPercent are shared by processPayment and
 * updateSummary, so both compute Bs amounts the same way.
 */
package com.sistema.rumberoextremoapp.fragments

import app.handlers.ViewClickListener

import handlers.AmountFocusListener

import kotlinx.coroutines.launch

import bindings.PaymentMethodsBinding

import app.payment.AmountConfirmListener
import app.payment.AmountDialogShowListener
import app.payment.BcvRateLoader
import app.payment.CardPaymentFragment
import app.payment.FieldWatcher
import app.payment.MobilePaymentDetailsFragment
import app.payment.P2pPaymentDetailsFragment
import app.payment.PaymentMethodClickListener

import app.network.PaymentApi
import app.network.PaymentApiProvider

import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sistema.rumberoextremoapp.R

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import java.text.DecimalFormat

class PaymentMethodsFragment : Fragment() {

    // --- VARIABLES DE ESTADO ---
    lateinit var paymentApi: PaymentApi
    /**
     * The value -1 means no ally. It stays -1 when there are no arguments or no "allyId" key, and
     * onViewCreated then leaves the screen.
     */
    var allyId = -1
    var allyName = "Aliado Desconocido"
    /**
     * This is a percentage, so 20.0 means 20 % off. processPayment and updateSummary multiply by
     * (1 - 20/100) = 0.8.
     */
    var discountPercent = 0.0
    /**
     * Stays 0.0 until it is assigned outside these methods. While it is not positive,
     * processPayment and updateSummary use the fixed fallback 139.4 instead.
     */
    var dollarRate = 0.0
    /**
     * A DecimalFormat built from a pattern uses the default locale's separators, so 1394.0 may
     * show as "1,394.00" or "1.394,00".
     */
    val amountFormat = DecimalFormat("#,##0.00")
    var isReady = true

    // --- BINDING ---
    var _binding: PaymentMethodsBinding? = null
    /**
     * The !! throws NullPointerException before onCreateView and after onDestroyView, so every
     * method that reads binding must run while the view exists.
     */
    val binding get() = _binding!!

    // --- CICLO DE VIDA ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentApi = PaymentApiProvider.getApi()
        arguments?.let {
            allyId = it.getInt("allyId", -1)
            allyName = it.getString("allyName", "Aliado Desconocido")
            val discountStr = it.getString("allyDiscount", "0.0")
            // A trailing percent sign is stripped before parsing, so "15%" gives 15.0. Text that
            // still does not parse, such as "abc", gives 0.0.
            discountPercent = discountStr?.replace("%", "")?.toDoubleOrNull() ?: 0.0
            Log.d("PaymentMethodsFragment", "Aliado recibido ID: $allyId, Nombre: $allyName, Descuento: $discountPercent%")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_payment_methods, container, false)
        // Se enlaza cada vista; si falta alguna se informa el nombre de su recurso
        var missingId = R.id.btnCard
        // missingId is set before each lookup. When a lookup returns null, the id left in
        // missingId is the one that failed, and the exception below names it.
        val btnCard = ViewBindings.findChildViewById(view, R.id.btnCard) as CardView?
        if (btnCard != null) {
            missingId = R.id.btnP2P
            val btnP2P = ViewBindings.findChildViewById(view, R.id.btnP2P) as CardView?
            if (btnP2P != null) {
                missingId = R.id.btnMobilePayment
                val btnMobilePayment = ViewBindings.findChildViewById(view, R.id.btnMobilePayment) as CardView?
                if (btnMobilePayment != null) {
                    missingId = R.id.etAmount
                    val etAmount = ViewBindings.findChildViewById(view, R.id.etAmount) as EditText?
                    if (etAmount != null) {
                        missingId = R.id.monto10
                        val monto10 = ViewBindings.findChildViewById(view, R.id.monto10) as ImageView?
                        if (monto10 != null) {
                            missingId = R.id.tvBsAmount
                            val tvBsAmount = ViewBindings.findChildViewById(view, R.id.tvBsAmount) as TextView?
                            if (tvBsAmount != null) {
                                missingId = R.id.tvDollarAmount
                                val tvDollarAmount = ViewBindings.findChildViewById(view, R.id.tvDollarAmount) as TextView?
                                if (tvDollarAmount != null) {
                                    missingId = R.id.tvDiscount
                                    val tvDiscount = ViewBindings.findChildViewById(view, R.id.tvDiscount) as TextView?
                                    if (tvDiscount != null) {
                                        missingId = R.id.tvAllyName
                                        val tvAllyName = ViewBindings.findChildViewById(view, R.id.tvAllyName) as TextView?
                                        if (tvAllyName != null) {
                                            missingId = R.id.tvTotalAmount
                                            val tvTotalAmount = ViewBindings.findChildViewById(view, R.id.tvTotalAmount) as TextView?
                                            if (tvTotalAmount != null) {
                                                // The layout root must be a LinearLayout, otherwise
                                                // this cast throws ClassCastException.
                                                val layout = view as LinearLayout
                                                _binding = PaymentMethodsBinding(
                                                    layout, btnCard, btnP2P, btnMobilePayment, etAmount,
                                                    monto10, tvBsAmount, tvDollarAmount, tvDiscount,
                                                    tvAllyName, tvTotalAmount
                                                )
                                                return layout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any code that reads binding after this point throws until the next onCreateView.
        _binding = null
    }

    // --- CONTROLADOR DE LA VISTA ---
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This check runs before any listener is attached. The view was already bound, so the
        // back-stack pop only leaves a screen that has no handlers.
        if (allyId == -1) {
            Toast.makeText(requireContext(), "Error: No se recibió un aliado válido. Volviendo.", Toast.LENGTH_LONG).show()
            parentFragmentManager.popBackStack()
            return
        }

        binding.tvAllyName.text = "Pagar a: $allyName"
        binding.tvDiscount.text = "Descuento aplicado: ${discountPercent.toInt()}%"

        // Fills the summary views with zero values until the amount field triggers an update.
        updateSummary(0.0)
        binding.etAmount.addTextChangedListener(FieldWatcher(this, 1))
        binding.monto10.setOnClickListener(PaymentMethodClickListener(this, 3))
        binding.etAmount.setOnFocusChangeListener(AmountFocusListener(this, 2))

        binding.btnCard.setOnClickListener(PaymentMethodClickListener(this, 0))
        binding.btnMobilePayment.setOnClickListener(PaymentMethodClickListener(this, 1))
        binding.btnP2P.setOnClickListener(PaymentMethodClickListener(this, 2))

        // The coroutine uses the view lifecycle's scope, so it is cancelled when the view is
        // destroyed, before _binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch(block = BcvRateLoader(this, null))
    }

    // --- LÓGICA DE VALIDACIÓN Y NAVEGACIÓN ---
    fun validateAndPay(paymentMethodName: String) {
        // The checks run in this order: empty text, then a number that does not parse, then a
        // number that is not positive. Each failure opens the same error dialog with its own
        // message.
        val amountText = binding.etAmount.text.toString().trim()
        if (amountText.isEmpty()) {
            showErrorDialog(paymentMethodName, "Por favor ingresa un monto")
            return
        }
        val amount = amountText.toDoubleOrNull()
        if (amount == null) {
            showErrorDialog(paymentMethodName, "Monto inválido. Usa números y punto decimal (ej: 10.50)")
            return
        }
        // "-3" parses but stops here, and "0" stops here as well.
        if (amount <= 0) {
            showErrorDialog(paymentMethodName, "El monto debe ser mayor a cero")
            return
        }
        processPayment(paymentMethodName, amount)
    }

    fun processPayment(paymentMethod: String, amount: Double) {
        // Tasa por defecto mientras no se haya cargado una tasa válida
        val convertedDollarRate = if (dollarRate > 0) dollarRate else 139.4
        // The discount is applied before the conversion. For example, with amount 10,
        // discountPercent 20 and a rate of 50, the result is 10 × 0.8 × 50 = 400 Bs.
        val finalAmountInBs = amount * (1 - discountPercent / 100) * convertedDollarRate

        Log.d("PaymentMethodsFragment", "Procesando pago - Método: $paymentMethod, Monto: $$amount, Final Bs: $finalAmountInBs")

        val args = Bundle().apply {
            putInt("allyId", allyId)
            putString("allyName", allyName)
            putDouble("baseAmountInDollars", amount)
            putDouble("finalAmountInBs", finalAmountInBs)
            putDouble("allyDiscount", discountPercent)
            putDouble("dollarToBsRate", convertedDollarRate)
            putString("paymentMethod", paymentMethod)
        }

        // The transaction is prepared before the target is chosen. When the method name is not
        // recognised, the early return leaves it uncommitted, so nothing is pushed.
        val transaction = parentFragmentManager.beginTransaction()
        // Transición de apertura
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.addToBackStack(null)
        // Callers must pass one of these exact strings. Any other text, even with different
        // spacing or accents, falls into the else branch.
        val target: androidx.fragment.app.Fragment = when (paymentMethod) {
            "Tarjeta de Crédito/Débito" -> CardPaymentFragment()
            "Pago Móvil" -> MobilePaymentDetailsFragment()
            "Pago Móvil P2P" -> P2pPaymentDetailsFragment()
            else -> {
                Log.e("PaymentMethodsFragment", "handlePaymentMethod llamado para un método inesperado: $paymentMethod")
                Toast.makeText(requireContext(), "Método de pago no reconocido.", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The target fragment reads the values from processPayment through these arguments,
        // including the rate that was actually used.
        target.arguments = args
        transaction.replace(R.id.fragment_container, target, null)
        transaction.commit()
    }

    fun showErrorDialog(paymentMethod: String, errorMessage: String) {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // The dialog is created before setView. This works because an AlertDialog accepts its view
        // any time before show.
        val dialog = dialogBuilder.create()
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_amount_dialog, null)
        val etAmountInput = dialogView.findViewById<EditText>(R.id.etAmountInput)
        val btnConfirmar = dialogView.findViewById<Button>(R.id.btnConfirmar)
        val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)

        // If the inflated layout lacks any of the three views, only a log line is written, and the
        // user sees neither the toast nor the dialog.
        if (etAmountInput != null && btnConfirmar != null && btnCancel != null) {
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()

            dialog.setView(dialogView)
            // The transparent window background lets the inflated layout's own background form the
            // visible dialog shape.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialog.setOnShowListener(AmountDialogShowListener(etAmountInput, this))
            // The payment method and the dialog go to AmountConfirmListener along with the input
            // field, so a confirmed amount stays tied to the method that failed validation.
            btnConfirmar.setOnClickListener(AmountConfirmListener(etAmountInput, this, paymentMethod, dialog))
            btnCancel.setOnClickListener(ViewClickListener(dialog, 6))

            etAmountInput.setOnClickListener(ViewClickListener(etAmountInput, 7))

            dialog.show()
            return
        }
        Log.e("PaymentMethodsFragment", "Error: No se encontraron componentes en el layout")
    }

    // --- FUNCIONES AUXILIARES ---
    fun updateSummary(amountInDollars: Double) {
        // Uses the same fallback rule as processPayment. With amountInDollars 10, a rate of 0 and
        // a 10 % discount, Bs is 1394.00 and the total is 10 × 0.9 × 139.4 = 1254.60.
        val convertedRate = if (dollarRate > 0) dollarRate else 139.4
        val amountBs = amountInDollars * convertedRate
        val totalWithDiscount = amountInDollars * (1 - (discountPercent / 100)) * convertedRate

        // The dollar line shows the amount as typed. Only tvTotalAmount includes the discount.
        binding.tvDollarAmount.text = "$ ${amountFormat.format(amountInDollars)}"
        binding.tvBsAmount.text = "Bs. ${amountFormat.format(amountBs)}"
        binding.tvTotalAmount.text = "Bs. ${amountFormat.format(totalWithDiscount)}"
        // This rewrites the discount line set in onViewCreated, so it reflects discountPercent at every
        // refresh.
        binding.tvDiscount.text = "Descuento aplicado: ${discountPercent.toInt()}%"
    }
}
