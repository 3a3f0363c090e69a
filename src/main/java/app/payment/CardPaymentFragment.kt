/*
 * Shows a card-payment confirmation for an amount, discount and ally passed in as arguments, and
 * decides whether the entered card data may be submitted. The argument Bundle fills the fields
 * below; onViewCreated either leaves the screen when those values are unusable, or fills the
 * title, the fixed payment method and the summary, then wires the inputs. Each text watcher and
 * the submit listener is given this fragment plus an integer kind. validateForm reads the four
 * inputs, checks them with isValidLuhn and the field rules, and also enables or fades the submit
 * button.
 */
package app.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import databinding.FragmentCardPaymentBinding
import com.sistema.rumberoextremoapp.R
import app.handlers.ViewClickListener
import app.util.TextFieldUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * Screen for confirming a card payment. Arguments are read in onCreate, views are bound in onCreateView and
 * configured in onViewCreated, and the binding is cleared in onDestroyView.
 */
class CardPaymentFragment : Fragment() {
    
    // Referencias a las vistas
    private var _binding: FragmentCardPaymentBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView has built the binding or after
     * onDestroyView has cleared it.
     */
    val binding get() = _binding!!
    
    // Variables para almacenar datos recibidos
    private var baseAmountUsd: Double = 0.0
    /**
     * The -1 ids and 0.0 amounts are defaults for missing arguments; onViewCreated rejects an
     * amount of 0 or less and an allyId of -1.
     */
    var finalAmountBs: Double = 0.0
    var discountPercent: Double = 0.0
    private var allyId: Int = -1
    var allyName: String = "Aliado Desconocido"
    var userId: Int = -1
    
    /** Set while CardFieldWatcher rewrites the expiry, so its own change is not handled again. */
    var isRewritingExpiry = false
    
    /**
     * Groups thousands and always keeps two decimals, e.g. 1234.5 becomes 1,234.50, using the
     * default locale's separator symbols.
     */
    private val amountFormat = DecimalFormat("#,##0.00")
    
    /**
     * When arguments is null every field keeps its default, so onViewCreated then shows the amount
     * error and pops the screen.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        
        // Leer argumentos del Bundle
        arguments?.let { bundle ->
            allyId = bundle.getInt("allyId", -1)
            allyName = bundle.getString("allyName", "Aliado Desconocido")
            baseAmountUsd = bundle.getDouble("baseAmountInDollars", 0.0)
            finalAmountBs = bundle.getDouble("finalAmountInBs", 0.0)
            // The "allyDiscount" value is stored as a percentage and shown truncated to a whole
            // number in updateSummary.
            discountPercent = bundle.getDouble("allyDiscount", 0.0)
            // El método de pago se inferirá como CRÉDITO
            val paymentMethod = bundle.getString("paymentMethod", "")
            userId = bundle.getInt("userId", -1)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, 
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the container attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_card_payment, group, false)
        // Id de la vista requerida que se está buscando
        var missingId = R.id.paymentMethodInput
        // missingId is set just before each lookup, so when one lookup returns null and leaves the
        // block, the exception below names that view, e.g. a missing cvvInput reports
        // R.id.cvvInput. Frames, cardFormLayout and paymentMethodLayout are only checked for
        // presence and not kept in the binding.
        run {
            val paymentMethodInput = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.paymentMethodInput) ?: return@run
            missingId = R.id.submitButton
            val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.submitButton) ?: return@run
            missingId = R.id.cardholderInput
            val cardholderInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.cardholderInput) ?: return@run
            missingId = R.id.cardNumberInput
            val cardNumberInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.cardNumberInput) ?: return@run
            missingId = R.id.cvvInput
            val cvvInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.cvvInput) ?: return@run
            missingId = R.id.expiryInput
            val expiryInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.expiryInput) ?: return@run
            missingId = R.id.cardholderFrame
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.cardholderFrame) ?: return@run
            missingId = R.id.cardNumberFrame
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.cardNumberFrame) ?: return@run
            missingId = R.id.cvvFrame
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.cvvFrame) ?: return@run
            missingId = R.id.expiryFrame
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.expiryFrame) ?: return@run
            missingId = R.id.cardFormLayout
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.cardFormLayout) ?: return@run
            missingId = R.id.cardholderLayout
            val cardholderLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.cardholderLayout) ?: return@run
            missingId = R.id.cardNumberLayout
            val cardNumberLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.cardNumberLayout) ?: return@run
            missingId = R.id.paymentMethodLayout
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.paymentMethodLayout) ?: return@run
            missingId = R.id.cvvLayout
            val cvvLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.cvvLayout) ?: return@run
            missingId = R.id.expiryLayout
            val expiryLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.expiryLayout) ?: return@run
            missingId = R.id.summaryText
            val summaryText = ViewBindings.findChildViewById<TextView>(view, R.id.summaryText) ?: return@run
            missingId = R.id.titleText
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText) ?: return@run
            // The layout's root must be a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException.
            val root = view as ConstraintLayout
            _binding = FragmentCardPaymentBinding(
                root, paymentMethodInput, submitButton, cardholderInput, cardNumberInput,
                cvvInput, expiryInput, cardholderLayout, cardNumberLayout, cvvLayout,
                expiryLayout, summaryText, titleText
            )
            // Returning here leaves onCreateView, so the throw below is reached only when some
            // lookup failed.
            return root
        }
        // getResourceName gives the full "package:type/entry" name used in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    /**
     * The when picks only the first failing check, so with finalAmountBs 0 and allyId -1 only the
     * amount error is shown; the ally case is shown but not logged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Verificar que los datos recibidos sean válidos
        if (finalAmountBs <= 0 || baseAmountUsd <= 0 || allyId == -1) {
            when {
                finalAmountBs <= 0 -> {
                    showError("Error: El monto a pagar no es válido")
                    Log.e("CardPaymentDetails", "Monto inválido recibido: $finalAmountBs Bs")
                }
                baseAmountUsd <= 0 -> {
                    showError("Error: El monto base en dólares no es válido")
                    Log.e("CardPaymentDetails", "Monto base inválido: $baseAmountUsd USD")
                }
                allyId == -1 -> {
                    showError("Error: No se recibió un aliado válido")
                }
            }
            // popBackStack only queues the pop, so the return below is what keeps the invalid
            // screen from being set up.
            parentFragmentManager.popBackStack()
            return
        }

        // Solo configurar la vista si los datos son válidos
        binding.apply {
            titleText.text = "Confirmar Pago con Tarjeta"
            // Para pagos con tarjeta, siempre establecer como CRÉDITO y deshabilitarlo
            paymentMethodInput.setText("Crédito", false)
            paymentMethodInput.isEnabled = false
        }
        
        // Actualizar resumen
        CoroutineScope(Dispatchers.Main).launch {
            updateSummary()
        }
        
        // Configurar listeners
        setupListeners()
    }
    
    fun showError(message: String) {
        Toast.makeText(requireContext(), "❌ $message", Toast.LENGTH_LONG).show()
    }
    
    /**
     * Card number and expiry each get two watchers (kinds 0 and 2, and 1 and 3); CVV gets 4 and
     * cardholder 5. The icon is then set once from the current card number with its spaces
     * removed, which for an empty field picks the generic icon.
     */
    private fun setupListeners() {
        binding.apply {
            // TextWatchers de los campos de la tarjeta
            expiryInput.addTextChangedListener(
                CardFieldWatcher(this@CardPaymentFragment, 1)
            )
            cardNumberInput.addTextChangedListener(
                CardFieldWatcher(this@CardPaymentFragment, 0)
            )
            cardNumberInput.addTextChangedListener(
                CardFieldWatcher(this@CardPaymentFragment, 2)
            )
            expiryInput.addTextChangedListener(
                CardFieldWatcher(this@CardPaymentFragment, 3)
            )
            cvvInput.addTextChangedListener(
                CardFieldWatcher(this@CardPaymentFragment, 4)
            )
            cardholderInput.addTextChangedListener(
                CardFieldWatcher(this@CardPaymentFragment, 5)
            )
            
            // Botón de envío
            submitButton.setOnClickListener(
                ViewClickListener(this@CardPaymentFragment, 4)
            )
            
            // Actualizar ícono de tarjeta inicial
            updateCardIcon(cardNumberInput.text.toString().replace(" ", ""))
        }
    }
    
    /**
     * The USD amount is formatted without a currency symbol and the discount is truncated, e.g.
     * 12.9 shows as "12%".
     */
    private fun updateSummary() {
        binding.apply {
            val originalUsdText = amountFormat.format(baseAmountUsd)            
            val discountText = "${discountPercent.toInt()}%"
            
            summaryText.text = buildString {
                append("Pagarás a $allyName\n\n")
                append("Monto Original en USD: $originalUsdText\n")
                append("Descuento: $discountText\n\n")
                append("Total a Pagar: Bs. ${amountFormat.format(finalAmountBs)}")
            }
        }
    }
    
    /**
     * Checks run in order on the first digits: "4…" is Visa, a first pair of 51–55 is Mastercard,
     * 34/37 is American Express, 62 is UnionPay with the generic icon, and anything else,
     * including an empty string, is generic. The 51–55 check parses the first two characters, so
     * it expects digits there.
     */
    fun updateCardIcon(cardNumber: String) {
        val (iconRes, brandName) = when {
            cardNumber.startsWith("4") -> R.drawable.ic_card_visa to "Visa"
            cardNumber.length >= 2 && cardNumber.substring(0, 2).toInt() in 51..55 -> 
                R.drawable.ic_card_mastercard to "Mastercard"
            cardNumber.startsWith("34") || cardNumber.startsWith("37") -> 
                R.drawable.ic_card_amex to "American Express"
            cardNumber.startsWith("62") -> R.drawable.ic_card_generic to "UnionPay"
            else -> R.drawable.ic_card_generic to "Tarjeta"
        }
        
        val drawable = ContextCompat.getDrawable(requireContext(), iconRes)
        binding.cardNumberLayout.apply {
            startIconDrawable = drawable
            helperText = brandName
        }
    }
    
    /**
     * Besides returning the result, every call enables the submit button at full opacity when
     * valid, or disables it at 0.6 alpha when not.
     */
    fun validateForm(): Boolean {
        val cardNumber = binding.cardNumberInput.text.toString().replace(" ", "").trim()
        val expiryDate = TextFieldUtils.readText(binding.expiryInput)
        val cvv = TextFieldUtils.readText(binding.cvvInput)
        val cardholder = TextFieldUtils.readText(binding.cardholderInput)
        
        // The digits-only check comes before isValidLuhn and && stops at the first false, so
        // isValidLuhn only ever sees digits, which digitToInt needs.
        val isValidCard = cardNumber.length in 13..19 && 
                         Pattern.compile("^[0-9]+\$").matcher(cardNumber).matches() &&
                         isValidLuhn(cardNumber)
        
        // Only the seven-character MM/YYYY form passes: "08/2027" gives month 8, year 2027 and is
        // valid, while "8/2027" (length 6) and "08/27" (length 5) are rejected.
        val isValidExpiry = if (expiryDate.length == 7 && expiryDate.contains("/")) {
            val parts = expiryDate.split("/")
            if (parts.size == 2) {
                // A part that is not a plain integer, such as " 8" in " 8/2027", throws
                // NumberFormatException here and counts as invalid.
                try {
                    val month = parts[0].toInt()
                    val year = parts[1].toInt()
                    month in 1..12 && year >= 2024 && year <= 2040
                } catch (e: NumberFormatException) {
                    false
                }
            } else false
        } else false
        
        val isValidCvv = cvv.length in 3..4 && Pattern.compile("^[0-9]+\$").matcher(cvv).matches()
        val isValidCardholder = cardholder.length in 3..50
        
        // The amount is checked too, so the form stays invalid when finalAmountBs is not positive,
        // whatever the inputs hold.
        val isValid = isValidCard && isValidExpiry && isValidCvv && isValidCardholder && 
                     finalAmountBs > 0
        
        binding.submitButton.apply {
            isEnabled = isValid
            alpha = if (isValid) 1f else 0.6f
        }
        
        return isValid
    }

    /**
     * Luhn checksum: from the rightmost digit, every second digit is doubled and all digits are
     * summed. For "79927398713" the undoubled digits add to 42 and the doubled ones to 28, total
     * 70, so it is valid.
     */
    fun isValidLuhn(cardNumber: String): Boolean {
        var sum = 0
        var alternate = false
        
        for (i in cardNumber.length - 1 downTo 0) {
            var digit = cardNumber[i].digitToInt()
            
            if (alternate) {
                digit *= 2
                if (digit > 9) {
                    // For doubled values 10–18 this equals subtracting 9, e.g. 16 becomes 7, the
                    // sum of its digits.
                    digit = (digit % 10) + 1
                }
            }
            
            sum += digit
            alternate = !alternate
        }
        
        return sum % 10 == 0
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views of the destroyed view hierarchy; any later binding access throws.
        _binding = null
    }

    /** Static form that the compiled coroutine classes (Java) and the init updaters call. */
    companion object {
        /**
         * Lets callers outside the class run the private updateSummary on a given fragment.
         */
        @JvmStatic
        fun updateSummary(fragment: CardPaymentFragment) = fragment.updateSummary()
    }
}
