package app.payment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.sistema.rumberoextremoapp.R
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.databinding.FragmentP2pPaymentBinding
import app.model.P2PPaymentRequest
import app.network.PaymentApiProvider
import app.util.textValue
import app.handlers.ViewClickListener

/**
 * Shows the order summary, checks the reference, scans the ally's QR, sends the P2P validation and
 * opens the receipt when it succeeds.
 */
class P2pPaymentDetailsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! here assumes the view
     * currently exists.
     */
    var binding: FragmentP2pPaymentBinding? = null

    /**
     * -1 means no ally was passed in, and onViewCreated leaves the screen on it.
     */
    var allyId = -1
    var baseAmountUsd = 0.0
    var finalAmountBs = 0.0
    var allyName = ""
    var paymentMethod = ""
    var allyDiscount = 0.0
    var orderNumber = ""
    var reference = ""
    var bcvRate = 0.0
    var userId = -1

    val amountFormat = DecimalFormat("#,##0.00")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            allyId = it.getInt("allyId", -1)
            allyName = it.getString("allyName", "")
            baseAmountUsd = it.getDouble("baseAmountInDollars", 0.0)
            finalAmountBs = it.getDouble("finalAmountInBs", 0.0)
            allyDiscount = it.getDouble("allyDiscount", 0.0)
            paymentMethod = it.getString("paymentMethod", "")
            userId = it.getInt("userId", -1)
        }
        // The format is "ORD" + epoch millis + a 4-digit number from 1000 to 9999, both ends
        // included. It is made in onCreate, so each new fragment instance gets a new number.
        val timestamp = System.currentTimeMillis()
        val randomPart = Random.nextInt(1000..9999)
        orderNumber = "ORD$timestamp$randomPart"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root of this layout must be a ScrollView. The cast below throws if it is not.
        val view = inflater.inflate(R.layout.fragment_p2p_payment, container, false)
        // Se recuerda el último id buscado para informar cuál falta
        var missingId = R.id.validateP2PButton
        val btnValidateP2P = ViewBindings.findChildViewById<MaterialButton>(view, R.id.validateP2PButton)
        if (btnValidateP2P != null) {
            missingId = R.id.referenceInput
            val etReference = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.referenceInput)
            if (etReference != null) {
                missingId = R.id.referenceLayout
                val referenceLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.referenceLayout)
                if (referenceLayout != null) {
                    missingId = R.id.processingIndicator
                    // processingIndicator and instructionsText must be present, but they are not
                    // kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.processingIndicator) != null) {
                        missingId = R.id.paymentDetailsText
                        val detailsText = ViewBindings.findChildViewById<TextView>(view, R.id.paymentDetailsText)
                        if (detailsText != null) {
                            missingId = R.id.instructionsText
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.instructionsText) != null) {
                                val scrollView = view as ScrollView
                                binding =
                                    FragmentP2pPaymentBinding(
                                        scrollView,
                                        btnValidateP2P,
                                        etReference,
                                        referenceLayout,
                                        detailsText,
                                    )
                                return scrollView
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks run before any listener is attached, so a failure leaves the screen with no
        // watcher or scan handler set.
        if (finalAmountBs <= 0) {
            showToast("Error: El monto a pagar no es válido")
            Log.e("P2pPaymentDetails", "Monto inválido recibido: $finalAmountBs Bs")
            parentFragmentManager.popBackStack()
            return
        }
        if (baseAmountUsd <= 0) {
            showToast("Error: El monto base en dólares no es válido")
            Log.e("P2pPaymentDetails", "Monto base inválido: $baseAmountUsd USD")
            parentFragmentManager.popBackStack()
            return
        }
        if (allyId == -1) {
            showToast("Error: No se recibió un aliado válido")
            parentFragmentManager.popBackStack()
            return
        }
        val summary =
            """
            Aliado: $allyName
            Método: $paymentMethod
            Monto Base: $${amountFormat.format(baseAmountUsd)}
            Descuento: ${allyDiscount.toInt()}%
            Total a Pagar: Bs. ${amountFormat.format(finalAmountBs)}
            N° de Orden: $orderNumber
        """.trimIndent()

        binding!!.detailsText.text = summary

        // The button starts disabled and stays so while the rate loads.
        binding!!.validateButton.isEnabled = false
        binding!!.validateButton.alpha = 0.6f
        setProcessing(true)

        // Only a Double result replaces bcvRate. On failure bcvRate stays 0.0 and finalAmountBs
        // keeps the value from the arguments.
        viewLifecycleOwner.lifecycleScope.launch {
            val rate = fetchBcvRate()
            if (rate is Double) {
                bcvRate = rate
                updateSummary()
            }
            setProcessing(false)
        }

        binding!!.validateButton.setOnClickListener {
            // The reference that is sent is the one read at click time, not whatever the field
            // holds when the scan result arrives.
            reference = binding!!.referenceInput.textValue()
            try {
                IntentIntegrator.forSupportFragment(this).apply {
                    setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                    setPrompt("Escaneando datos del aliado...")
                    setCameraId(0)
                    setBeepEnabled(false)
                    setBarcodeImageEnabled(true)
                    setOrientationLocked(false)
                }.initiateScan()
            } catch (e: Exception) {
                Toast
                    .makeText(
                        requireContext(),
                        "Error al abrir el escáner: ${e.message}",
                        Toast.LENGTH_LONG,
                    ).show()
            }
        }

        // The button asks for confirmation first (ViewClickListener kind 5), whose
        // positive button starts the scan (DialogActionListener action 3); it replaces the direct
        // scan set just above.
        binding!!.validateButton.setOnClickListener(ViewClickListener(this, 5))
        // Gives this view the route that the approved validation navigates by (the receipt).
        ReceiptFragment.attachRoute(this, view)

        binding!!.referenceInput.addTextChangedListener(FieldWatcher(this, 0))
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * While processing, both the button and the input are locked. Afterwards validateForm decides
     * the final enabled state and alpha.
     */
    fun setProcessing(processing: Boolean) {
        binding!!.validateButton.isEnabled = !processing
        binding!!.referenceInput.isEnabled = !processing
        if (processing) {
            binding!!.validateButton.text = "Procesando..."
            binding!!.validateButton.alpha = 0.6f
        } else {
            binding!!.validateButton.text = "Validar Pago P2P"
            if (validateForm()) binding!!.validateButton.alpha = 1.0f
        }
    }

    /**
     * Applies the same reference rules as the watcher, with shorter messages. Returns true only
     * for a valid reference and finalAmountBs > 0; "AB-123" passes, for example.
     */
    fun validateForm(): Boolean {
        val reference = binding!!.referenceInput.textValue()
        val isReferenceValid =
            reference.isNotEmpty() &&
                reference.length >= 5 &&
                reference.length <= 50 &&
                reference.matches("^[a-zA-Z0-9-]+$".toRegex())
        when {
            reference.isEmpty() -> binding!!.referenceLayout.error = "La referencia es requerida"
            reference.length < 5 -> binding!!.referenceLayout.error = "Mínimo 5 caracteres"
            reference.length > 50 -> binding!!.referenceLayout.error = "Máximo 50 caracteres"
            !reference.matches("^[a-zA-Z0-9-]+$".toRegex()) -> binding!!.referenceLayout.error = "Caracteres no válidos"
            else -> binding!!.referenceLayout.error = null
        }
        val isAmountValid = finalAmountBs > 0
        val enabled = isReferenceValid && isAmountValid
        binding!!.validateButton.isEnabled = enabled
        binding!!.validateButton.alpha = if (enabled) 1.0f else 0.6f
        return enabled
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult yields null for results that did not come from the scanner, so those
        // are ignored.
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let { result ->
            val contents = result.contents
            if (contents != null) {
                try {
                    Log.d("QR_SCAN", "Datos QR recibidos: $contents")
                    val qrInfo = parseQr(contents)
                    // A QR with an unreadable id gives -1. That never matches here, because a -1
                    // allyId already left the screen in onViewCreated.
                    if (qrInfo.allyId != allyId) {
                        setProcessing(false)
                        showToast("El QR no corresponde al aliado seleccionado")
                        return
                    }
                    // A difference above 0.01 Bs is only logged. The request still uses
                    // finalAmountBs.
                    if (qrInfo.expectedAmount > 0 &&
                        kotlin.math.abs(qrInfo.expectedAmount - finalAmountBs) > 0.01
                    ) {
                        Log.w(
                            "P2pPaymentDetails",
                            "Diferencia en montos - QR: ${qrInfo.expectedAmount}, Sistema: $finalAmountBs",
                        )
                    }
                    val referenceNumber = reference
                    viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            val request =
                                P2PPaymentRequest(
                                    clientId = qrInfo.clientId.ifEmpty { "J000000000" },
                                    accountNumberDestOp = qrInfo.accountNumber,
                                    referenceNumber = referenceNumber,
                                    amount = finalAmountBs,
                                    dateMovement = qrInfo.dateMovement.ifEmpty { todayDate() },
                                    expectedAmount = finalAmountBs,
                                    allyId = allyId,
                                    userId = userId,
                                )
                            Log.d("P2P_REQUEST", "Enviando: ${Gson().toJson(request)}")
                            // Processing is set just before the call, and the finally block clears
                            // it after success, server error or exception.
                            setProcessing(true)
                            val response = PaymentApiProvider.getApi().validateP2pPayment(request)
                            withContext(Dispatchers.Main) {
                                val body = response.body()
                                if (response.isSuccessful && body != null) {
                                    // Only status "00", ignoring case, counts as approved. Any
                                    // other status shows body.message and stays on this screen.
                                    if (!body.status.equals("00", true)) {
                                        showError("Error en validación: ${body.message}")
                                    } else {
                                        val bundle =
                                            Bundle().apply {
                                                // Carries the server's amounts together with this
                                                // order's data to the receipt screen.
                                                putDouble("withdrawalAmount", body.amountLiquidar)
                                                putDouble("commission", body.comission)
                                                putDouble("remainingBalance", body.balance)
                                                putInt("allyId", this@P2pPaymentDetailsFragment.allyId)
                                                putString("allyName", this@P2pPaymentDetailsFragment.allyName)
                                                putString("paymentMethod", this@P2pPaymentDetailsFragment.paymentMethod)
                                                putString("orderNumber", this@P2pPaymentDetailsFragment.orderNumber)
                                                putString("reference", referenceNumber)
                                                putDouble("totalAmountPay", this@P2pPaymentDetailsFragment.finalAmountBs)
                                                putDouble("allyDiscount", this@P2pPaymentDetailsFragment.allyDiscount)
                                                putDouble("baseAmountInDollars", this@P2pPaymentDetailsFragment.baseAmountUsd)
                                                putDouble("bcvRate", this@P2pPaymentDetailsFragment.bcvRate)
                                            }
                                        findNavController().navigate(
                                            R.id.action_p2pPaymentFragment_to_receiptFragment,
                                            bundle,
                                        )
                                    }
                                } else {
                                    showError("Error de servidor (${response.code()}): ${response.message()}")
                                }
                            }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) { showError("Error inesperado: ${e.message}") }
                        } finally {
                            withContext(Dispatchers.Main) { setProcessing(false) }
                        }
                    }
                } catch (e: Exception) {
                    setProcessing(false)
                    showToast("Error procesando QR: ${e.message}")
                }
            } else {
                setProcessing(false)
                Toast.makeText(requireContext(), "Escaneo cancelado", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Three QR formats are accepted. The first is "P2P_ALLY_DATA|id|account|clientId", where
     * fields after the fourth are ignored and a non-numeric id becomes -1. The second is a JSON
     * object, and the third is a bare ally id.
     */
    private fun parseQr(raw: String): QrInfo =
        when {
            raw.startsWith("P2P_ALLY_DATA|") -> {
                val parts = raw.split("|")
                require(parts.size >= 4) { "Formato de QR inválido" }
                QrInfo(
                    allyId = parts[1].toIntOrNull() ?: -1,
                    accountNumber = parts[2],
                    expectedAmount = finalAmountBs,
                    clientId = parts[3],
                    dateMovement = todayDate(),
                )
            }
            raw.startsWith("{") -> {
                try {
                    val json = JSONObject(raw)
                    QrInfo(
                        allyId = json.optInt("AllyId", -1),
                        accountNumber = json.optString("AccountNumber", "00000000000000000000"),
                        expectedAmount = json.optDouble("ExpectedAmount", finalAmountBs),
                        clientId = json.optString("ClientID", ""),
                        dateMovement = json.optString("DateMovement", todayDate()),
                    )
                } catch (e: Exception) {
                    // Every JSON parse error is replaced by one generic message.
                    throw IllegalArgumentException("Formato JSON inválido")
                }
            }
            else -> {
                // The raw text must be a whole number such as "42". Otherwise the error, carrying
                // the raw text, ends up as a toast through the outer catch.
                val id = raw.toIntOrNull() ?: throw IllegalArgumentException("QR no reconocido: $raw")
                QrInfo(
                    allyId = id,
                    accountNumber = "00000000000000000000",
                    expectedAmount = finalAmountBs,
                    clientId = "",
                    dateMovement = todayDate(),
                )
            }
        }

    /**
     * Returns the body only for a successful response with a body. Errors and exceptions both give
     * null.
     */
    suspend fun fetchBcvRate(): Double? {
        try {
            val response = PaymentApiProvider.getApi().getBcvRate()
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    private fun showError(message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle("Error en Validación")
            .setMessage(message)
            .setPositiveButton("Aceptar", null)
            .show()
    }

    fun updateSummary() {
        // Without a positive rate, finalAmountBs keeps its passed value. Example: 10% discount, 20
        // USD base and rate 36.5 give 0.9 × 20 × 36.5 = 657.00 Bs.
        if (bcvRate <= 0) return
        finalAmountBs = (1 - allyDiscount / 100.0) * baseAmountUsd * bcvRate
        val summary =
            """
            Aliado: $allyName
            Método: $paymentMethod
            Monto Base: $${amountFormat.format(baseAmountUsd)}
            Descuento: ${allyDiscount.toInt()}%
            Tasa BCV: Bs. ${amountFormat.format(bcvRate)}
            Total a Pagar: Bs. ${amountFormat.format(finalAmountBs)}
            N° de Orden: $orderNumber
        """.trimIndent()
        binding!!.detailsText.text = summary
    }

    private fun todayDate(): String {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1 before formatting as yyyy-MM-dd.
        return String.format(
            Locale.getDefault(),
            "%04d-%02d-%02d",
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH),
        )
    }

    /** Static forms that the compiled coroutine classes (Java) call. */
    companion object {
        @JvmStatic
        fun showError(fragment: P2pPaymentDetailsFragment, message: String) = fragment.showError(message)

        /**
         * The rate fetch that RateRetryContinuation resumes: up to three tries of fetchBcvRate,
         * the first rate obtained wins, null when none came.
         */
        @JvmStatic
        suspend fun fetchBcvRateWithRetry(fragment: P2pPaymentDetailsFragment): Double? {
            repeat(3) { fragment.fetchBcvRate()?.let { return it } }
            return null
        }
    }
}
