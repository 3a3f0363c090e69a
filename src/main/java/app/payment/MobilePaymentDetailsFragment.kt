/*
 * Payment-confirmation screen for a mobile payment that shows a summary and checks the payer's
 * inputs. onCreate reads the amounts, ally and method from the fragment arguments, and falls back
 * to shared preferences for the user id. onViewCreated leaves the screen when either amount is not
 * positive. Otherwise it wires listeners, disables the bank dropdowns and launches two IO
 * coroutines. loadBanks fills both dropdowns from a fixed code/name list, and updateTokenHint then
 * picks a 6- or 8-digit token hint from the origin bank's code. The phone, document and token
 * helpers are pure checks that the field validators use to set errors on the layouts.
 */
package app.payment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.databinding.PaymentDetailsBinding
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class MobilePaymentDetailsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes the view
     * currently exists.
     */
    var binding: PaymentDetailsBinding? = null
    /**
     * Amount in bolívares actually charged; onViewCreated pops the screen when it is zero or
     * negative, and likewise for baseAmountUsd.
     */
    var finalAmountBs: Double = 0.0
    var baseAmountUsd: Double = 0.0
    var allyDiscount: Double = 0.0
    var allyName: String = "Aliado Desconocido"
    var paymentMethod: String = ""
    /**
     * A non-null orderId switches the title to the QR C2P wording instead of the payment method
     * name.
     */
    var orderId: String? = null
    /**
     * -1 means unknown; onCreate then tries the value stored in shared preferences.
     */
    var userId: Int = -1
    
    /**
     * Two decimals with grouping; in a US-style locale 1234.5 formats as 1,234.50.
     */
    val amountFormat = DecimalFormat("#,##0.00")
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    
    companion object {
        fun normalizeDocument(doc: String): String {
            // Keeps only digits and V/v, so "12.345.678" becomes "12345678" and then "V12345678";
            // input that already carries a letter, like "v-1234", is just upper-cased to "V1234".
            val cleaned: String = doc.replace("[^0-9Vv]".toRegex(), "")
            return if (cleaned.matches("^[0-9]+$".toRegex())) {
                "V$cleaned"
            } else {
                cleaned.uppercase()
            }
        }
        
        // Normalizes a Venezuelan mobile number to the international 58XXXXXXXXXX form, or null if it cannot
        fun formatPhone(phone: String): String? {
            return try {
                val cleaned: String = phone.replace("[^0-9]".toRegex(), "")
                when {
                    // An 11-digit local number loses its leading 0 and gains 58: "0412-123-4567"
                    // becomes "04121234567" and then "584121234567".
                    cleaned.length == 11 && cleaned.startsWith("04") -> ("58${cleaned.substring(1)}")
                    cleaned.length == 12 && cleaned.startsWith("584") -> cleaned
                    // Ten digits without the leading 0, such as 4121234567, just get the 58
                    // prefix.
                    cleaned.length == 10 && cleaned.startsWith("4") -> ("58$cleaned")
                    // Any other 12-digit string starting with 58 passes unchanged, so every
                    // non-null result is 12 digits beginning with 58.
                    cleaned.length == 12 && cleaned.startsWith("58") -> cleaned
                    else -> null
                }
            } catch (e: Exception) {
                Log.e("MobilePaymentDetails", "Error formateando teléfono: ${e.message}")
                null
            }
        }
        
        fun isInternationalPhone(phone: String): Boolean {
            // Requires exactly 58 followed by ten digits, the shape formatPhone returns.
            return phone.matches("^58[0-9]{10}$".toRegex())
        }

        /** Static forms that the compiled coroutine classes (Java) call. */
        @JvmStatic
        fun loadBanks(fragment: MobilePaymentDetailsFragment) = fragment.loadBanks()

        @JvmStatic
        fun updateSummary(fragment: MobilePaymentDetailsFragment) = fragment.updateSummary()
    }
    
    /**
     * Codes whose tokens are 6 digits; updateTokenHint, isTokenValid and getTokenErrorMessage
     * treat every other code as needing 8.
     */
    val sixDigitBankCodes = listOf(
        "0102", "0104", "0105", "0108", "0114", "0115", "0116", 
        "0128", "0134", "0137", "0138", "0146", "0149", "0151", 
        "0156", "0157", "0163", "0166", "0168", "0169", "0171", 
        "0172", "0174", "0175", "0177", "0191"
    )
    
    /**
     * Holds (code, display name) pairs; lookups match the dropdown text against the name to
     * recover the code.
     */
    var bankList: List<Pair<String, String>> = emptyList()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Missing arguments leave the defaults declared above in place.
        arguments?.let { args ->
            args.getInt("allyId", -1)
            allyName = args.getString("allyName", "Aliado Desconocido")
            baseAmountUsd = args.getDouble("baseAmountInDollars", 0.0)
            finalAmountBs = args.getDouble("finalAmountInBs", 0.0)
            allyDiscount = args.getDouble("allyDiscount", 0.0)
            paymentMethod = args.getString("paymentMethod", "").toString()
            orderId = args.getString("orderId")
            userId = args.getInt("userId", -1)
        }
        // Falls back to the stored user_id when the arguments lacked one; if the read throws, the
        // value stays -1.
        if (userId == -1) {
            userId = try {
                requireContext().getSharedPreferences("user_prefs", Context.MODE_PRIVATE).getInt("user_id", -1)
            } catch (e: Exception) {
                Log.e("MobilePaymentDetails", "Error obteniendo user_id: ${e.message}")
                -1
            }
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val newBinding = PaymentDetailsBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both amounts must be positive. On failure the screen pops itself and returns before any
        // listener or coroutine is set up.
        if (finalAmountBs <= 0) {
            showToast("Error: El monto a pagar no es válido")
            Log.e("MobilePaymentDetails", "Monto inválido recibido: $finalAmountBs Bs")
            parentFragmentManager.popBackStack()
            return
        }
        if (baseAmountUsd <= 0) {
            showToast("Error: El monto base en dólares no es válido")
            Log.e("MobilePaymentDetails", "Monto base inválido: $baseAmountUsd USD")
            parentFragmentManager.popBackStack()
            return
        }
        
        binding!!.let { b ->
            val title = if (orderId != null) "Confirmar Pago QR C2P" else "Confirmar " + paymentMethod
            b.titleText.setText(title)
            
            b.issuerBankInput.setOnItemClickListener(BankSelectionListener(this, 0))
            b.originBankInput.setOnItemClickListener(BankSelectionListener(this, 1))
            
            b.payerPhoneInput.addTextChangedListener(FieldTextWatcher(this, 0))
            b.receiverPhoneInput.addTextChangedListener(FieldTextWatcher(this, 1))
            b.documentInput.addTextChangedListener(FieldTextWatcher(this, 2))
            b.tokenInput.addTextChangedListener(FieldTextWatcher(this, 3))
            
            // The dropdowns stay disabled with a loading hint until loadBanks sets their adapter
            // and re-enables them.
            b.issuerBankLayout.setHint("Cargando bancos...")
            b.originBankLayout.setHint("Cargando bancos...")
            b.issuerBankInput.setEnabled(false)
            b.originBankInput.setEnabled(false)
            
            // Each launch uses a fresh CoroutineScope on Dispatchers.IO, independent of the
            // fragment's lifecycle.
            CoroutineScope(Dispatchers.IO).launch(block = BankListLoader(this))
            CoroutineScope(Dispatchers.IO).launch(block = SummaryRefresher(this))
            
            b.dateInput.setOnClickListener(MobilePaymentClickListener(this, 0))
            b.confirmButton.setOnClickListener(MobilePaymentClickListener(this, 1))
        }
    }
    
    fun loadBanks() {
        // This is a fixed list, and every code in it appears in sixDigitBankCodes.
        bankList = listOf(
            Pair("0102", "Banco de Venezuela"),
            Pair("0104", "Venezolano de Crédito"),
            Pair("0105", "Mercantil"),
            Pair("0108", "Provincial"),
            Pair("0114", "Bancaribe"),
            Pair("0115", "Exterior"),
            Pair("0134", "Banesco")
        )
        val bankNames = mutableListOf<String>()
        bankList.forEach { bank -> bankNames.add(bank.second) }
        // One adapter is shared by both dropdowns, so they offer the same names in bankList order.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, bankNames)
        binding!!.let { b ->
            b.issuerBankInput.setAdapter(adapter)
            b.originBankInput.setAdapter(adapter)
            b.issuerBankInput.setEnabled(true)
            b.originBankInput.setEnabled(true)
            b.issuerBankLayout.setHint("Banco Emisor")
            b.originBankLayout.setHint("Banco de Origen")
            if (bankNames.isNotEmpty()) {
                // Passing false to setText selects the first bank without running the dropdown's
                // filtering. The token hint is then refreshed for that origin bank.
                b.issuerBankInput.setText(bankNames[0], false)
                b.originBankInput.setText(bankNames[0], false)
                updateTokenHint()
            }
        }
    }
    
    fun updateTokenHint() {
        val originBank = binding!!.originBankInput.text.toString().trim()
        // Maps the origin bank name back to its code. For example, "Banesco" gives "0134", a
        // six-digit code; a name not in bankList gives null and the 8-digit hint.
        val code = bankList.firstOrNull { it.second == originBank }?.first
        val hint = if (code != null && code in sixDigitBankCodes) "Token (6 dígitos)" else "Token (8 dígitos)"
        binding!!.apply {
            tokenLayout.setHint(hint)
            tokenInput.setHint(hint)
        }
    }
    
    fun validatePhoneField(input: EditText, layout: TextInputLayout, role: String) {
        val phone = input.text.toString().trim()
        // Empty input clears the error rather than flagging it; the role "receptor" also requires
        // the international form.
        if (phone.isNotEmpty()) {
            val formatted = formatPhone(phone)
            when {
                formatted == null -> layout.setError("Formato inválido. Use: 0412xxxxxxx o 412xxxxxxx")
                role == "receptor" && !isInternationalPhone(formatted) -> layout.setError("Debe tener formato internacional (58...)")
                else -> layout.setError(null)
            }
        } else {
            layout.setError(null)
        }
    }
    
    fun validateToken() {
        val token = binding!!.tokenInput.text.toString().trim()
        val originBank = binding!!.originBankInput.text.toString().trim()
        val code = bankList.firstOrNull { it.second == originBank }?.first
        when {
            // No error is shown while the token is empty or the origin bank is unknown. For
            // example, origin "Mercantil" (0105) with "12345678" fails the 6-digit pattern and
            // shows the 6-digit message.
            token.isEmpty() || code == null -> binding!!.tokenLayout.setError(null)
            !isTokenValid(token, code) -> binding!!.tokenLayout.setError(getTokenErrorMessage(code))
            else -> binding!!.tokenLayout.setError(null)
        }
    }
    
    fun isTokenValid(token: String, bankCode: String?): Boolean {
        // A bank that cannot be resolved never validates.
        return if (bankCode == null) {
            false
        } else if (bankCode in sixDigitBankCodes) {
            token.matches("^[0-9]{6}$".toRegex())
        } else {
            token.matches("^[0-9]{8}$".toRegex())
        }
    }
    
    fun getTokenErrorMessage(bankCode: String?): String {
        // A null code is not in the list, so it yields the 8-digit message.
        return if (bankCode in sixDigitBankCodes) "El token debe tener exactamente 6 dígitos numéricos." else "El token debe tener exactamente 8 dígitos numéricos."
    }
    
    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
    
    fun updateSummary() {
        // The discount is cut to an Int, so 12.7 shows as 12%; both amounts go through
        // amountFormat.
        val summary = "Pagarás a $allyName\n\nMonto Original en USD: ${amountFormat.format(baseAmountUsd)}\nDescuento: ${allyDiscount.toInt()}%\n\nTotal a Pagar: Bs. ${amountFormat.format(finalAmountBs)}"
        binding!!.summaryText.setText(summary)
    }
}
