/*
 * Routes a view click to one of eleven behaviours picked by the integer case given at
 * construction, casting the untyped context to the object that case expects. The branches open the
 * chat screen over the main activity, drive text-field end icons, submit a card payment or confirm
 * a P2P reference, close dialogs, select text, show store categories, or toggle a calendar
 * selector. The card branch checks the amount and form, builds a CardPaymentRequest and hands it
 * to PaymentSubmitCoroutine on the fragment's lifecycle scope. The P2P branch stores the entered
 * reference on its fragment and then opens a confirmation dialog.
 */
package app.handlers

import android.app.AlertDialog
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import datepicker.MaterialCalendar
import com.sistema.rumberoextremoapp.MainActivity
import com.sistema.rumberoextremoapp.R
import com.sistema.rumberoextremoapp.fragments.ChatFragment
import com.sistema.rumberoextremoapp.fragments.StoreFragment
import textfield.ClearTextEndIconDelegate
import textfield.DropdownMenuEndIconDelegate
import textfield.PasswordToggleEndIconDelegate
import app.dialog.DialogActionListener
import app.model.CardPaymentRequest
import app.payment.CardPaymentFragment
import app.payment.P2pPaymentDetailsFragment
import app.payment.PaymentSubmitCoroutine
import app.ui.FullScreenImageDialogFragment
import app.util.textValue
import kotlinx.coroutines.launch

/**
 * Each instance handles the single branch fixed by case, and context must have the type that
 * branch casts to, otherwise the click fails with a ClassCastException.
 */
class ViewClickListener(
    val context: Any,
    val case: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (case) {
            0 -> {
               val mainActivity = context as MainActivity
               val chatFragment = ChatFragment()

               // The chat fragment is added over the current content rather than replacing it, and
               // the "CHAT" back-stack entry lets Back pop it off again.
               mainActivity.supportFragmentManager.beginTransaction()
                   .add(R.id.fragment_container, chatFragment, "CHAT")
                   .addToBackStack("CHAT")
                   .commit()

               // The bottom navigation and the chat button are hidden only while the chat fragment
               // sits on top.
               mainActivity.bottomNavigation.visibility = View.GONE
               mainActivity.fabChat.hide()
           }

            1 -> {
            val clearTextDelegate = context as ClearTextEndIconDelegate
                    val editText = clearTextDelegate.editText
                    // With no attached edit text the click does nothing; otherwise the text is
                    // cleared and the icon state is refreshed to match the now-empty field.
                    if (editText != null) {
                        editText.text?.clear()
                        clearTextDelegate.refreshIconState()
                    }
            }
            2 -> {
                (context as DropdownMenuEndIconDelegate).showHideDropdown()
            }
            3 -> {
                val controller = context as PasswordToggleEndIconDelegate
            val field = controller.editText
            if (field != null) {
            // selectionEnd is -1 when the field has no selection, which the check below skips; the
            // saved position is put back because swapping the transformation method can move the
            // cursor.
            val cursorPos = field.selectionEnd
            val hasTransformation = controller.editText?.transformationMethod is PasswordTransformationMethod
            // A password transformation means the text is currently masked, so removing it reveals
            // the text; any other or no transformation is replaced with the password mask.
            if (hasTransformation) {
                    controller.editText?.transformationMethod = null
            } else {
                    controller.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
            if (cursorPos >= 0) {
                    controller.editText?.setSelection(cursorPos)
                    }
                    controller.refreshIconState()
            }
            }
            4 -> {
                // context is a read-only property, so after this cast it is smart-cast to
                // CardPaymentFragment for the rest of the branch.
                context as CardPaymentFragment

                // Validación de seguridad: verificar que el monto sea válido
                if (context.finalAmountBs <= 0) {
                    context.showError("Error: El monto a pagar no es válido")
                    Log.e("CardPaymentDetails", "Intento de pago bloqueado - monto inválido: ${context.finalAmountBs}")
                    return
                }

                // Validar el formulario antes de proceder con el pago
                if (context.validateForm()) {
                    // Recoger todos los datos del formulario
                    val binding = context.binding!!
                    // Grouping spaces are stripped so the prefix checks and the request get the
                    // bare card number.
                    val cardNumber = binding.cardNumberInput.text.toString().replace(" ", "").trim()
                    val expiryDate = binding.expiryInput.textValue()
                    val cvv = binding.cvvInput.textValue()
                    val holderName = binding.cardholderInput.textValue()

                    // Extraer mes y año de la fecha de vencimiento
                    val expirationDate = try {
                        // Example: "3/2027" splits into "3" and "2027", the month pads to "03",
                        // the year keeps "27", and "0327".toInt() gives 327 in MMYY form.
                        val parts = expiryDate.split("/")
                        val formattedMonth = parts[0].padStart(2, '0')
                        (formattedMonth + parts[1].takeLast(2)).toInt()
                    } catch (e: Exception) {
                        Log.e("CardPaymentDetails", "Error convirtiendo fecha: $expiryDate - ${e.message}")
                        val parts = expiryDate.split("/")
                        val month = parts[0].toInt()
                        val year = parts[1].toInt()
                        month * 10000 + year
                    }

                    // Convertir CVV a entero
                    val securityCode = cvv.toInt()

                    // Generar un número único para esta transacción
                    val uniqueNumber = "${(System.currentTimeMillis() / 1000).toInt()}${(100000..999999).random()}"

                    // The unique number built above and the operation number built below are each
                    // epoch seconds followed by a random six-digit value, drawn independently of
                    // each other.
                    val amount = context.finalAmountBs
                    val discountPercent = context.discountPercent.toInt()
                    val userIdToUse = context.userId
                    val allyNameToUse = context.allyName

                    // Validar monto mínimo
                    if (amount < 0.01) {
                        // This catches positive amounts that passed the first guard but are below
                        // 0.01, such as 0.005; the button is still enabled at this point, so the
                        // user can try again.
                        context.showError("El monto debe ser mayor a 0.01")
                        return
                    }

                    // Deshabilitar botón
                    binding.submitButton.isEnabled = false
                    // The button is disabled before the coroutine starts, so further taps do not
                    // reach this listener while the payment is in progress.
                    binding.submitButton.text = "Procesando..."

                    // Determinar el tipo de tarjeta
                    val cardType = when {
                        // The first matching prefix wins, and a number matching none of them falls
                        // back to type 1.
                        cardNumber.startsWith("4") -> 1          // VISA
                        cardNumber.startsWith("5") -> 2          // MasterCard
                        cardNumber.startsWith("34") || cardNumber.startsWith("37") -> 3  // Amex
                        cardNumber.startsWith("62") -> 4
                        else -> 1
                    }

                    // Crear un número de operación único
                    val operationNumber = "${(System.currentTimeMillis() / 1000).toInt()}${(100000..999999).random()}"

                    // Crear una referencia
                    val displayReference = "RE${System.currentTimeMillis()}${(1000..9999).random()}"

                    // Crear el objeto de solicitud con todos los datos necesarios
                    val paymentRequest = CardPaymentRequest(
                        operationNumber,
                        amount,
                        cardType,
                        cardNumber,
                        expirationDate,
                        holderName,
                        securityCode,
                        uniqueNumber,
                        userIdToUse,
                        "Pago con tarjeta a ${allyNameToUse} con descuento ${discountPercent}%"
                    )

                    // The launch uses the fragment's lifecycleScope, so the submission is
                    // cancelled if the fragment is destroyed before it finishes.
                    Log.d("CardPaymentDetails", "Enviando pago al banco")

                    // Corrutina para procesar el pago
                    context.lifecycleScope.launch(
                        block = PaymentSubmitCoroutine(
                            paymentRequest,
                            context,
                            cardNumber,
                            expirationDate,
                            allyNameToUse,
                            displayReference,
                            holderName,
                            userIdToUse
                        )
                    )
                } else {
                    // An invalid form sends nothing and leaves the button enabled.
                    context.showError("Por favor, completa todos los campos correctamente")
                }
            }
            5 -> {
               // The same amount guard as the card branch, but errors appear as toasts and there
               // is no separate minimum check.
               val fragment = context as P2pPaymentDetailsFragment

               // Validación de seguridad: verificar que el monto sea válido
               if (fragment.finalAmountBs <= 0) {
                   fragment.showToast("Error: El monto a pagar no es válido")
                   Log.e("P2pPaymentDetails", "Intento de pago bloqueado - monto inválido: ${fragment.finalAmountBs}")
                   return
               }

               // Validar el formulario antes de continuar
               if (!fragment.validateForm()) {
                   fragment.showToast("Por favor, ingrese una referencia válida")
                   return
               }

               // The reference is saved on the fragment before the dialog appears, so the message
               // shows it. The positive button hands the fragment to DialogActionListener with
               // case 3, while Cancel has no listener and only closes the dialog.
               val binding = fragment.binding!!

               // Obtener la referencia ingresada
               fragment.reference = binding.referenceInput.textValue()

               // Mostrar un diálogo de confirmación antes de escanear
               AlertDialog.Builder(fragment.requireContext())
                   .setTitle("Validar Pago P2P")
                   .setMessage(
                       "¿Está listo para escanear el código QR del aliado?\n\n" +
                               "Referencia: ${fragment.reference}\n" +
                               "Aliado: ${fragment.allyName}\n" +
                               "Monto: Bs. ${fragment.amountFormat.format(fragment.finalAmountBs)}"
                   )
                   .setPositiveButton("Escanear QR", DialogActionListener(fragment, 3))
                   .setNegativeButton("Cancelar", null)
                   .show()
           }
            6 -> {
                // This branch expects the AppCompat AlertDialog rather than the framework one
                // built in case 5, so a framework dialog would fail the cast.
                val dialog = context as androidx.appcompat.app.AlertDialog
                dialog.dismiss()
            }
            7 -> {
                (context as EditText).selectAll()
            }
            8 -> {
                val storeFragment = context as StoreFragment
                storeFragment.showCategories()
            }
           9 -> {
               val fragment = context as FullScreenImageDialogFragment
               fragment.dismiss()
           }
            else -> {
                (context as MaterialCalendar).toggleVisibleSelector()
                // Any other case value runs toggleVisibleSelector() and then always throws NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
