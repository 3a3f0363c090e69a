package app.payment

import android.text.Editable
import android.text.TextWatcher
import com.sistema.rumberoextremoapp.R
import java.util.regex.Pattern

/**
 * Watcher for the card form fields, selected by [mode]:
 * 0 = card number grouping, 1 = expiry slash insertion, 2 = card number validation,
 * 3 = expiry validation, 4 = CVV validation, any other value = holder name validation.
 */
class CardFieldWatcher(val form: CardPaymentFragment, val mode: Int) : TextWatcher {
    /**
     * Setting the tag from the constructor means the tag always points at the most recently built
     * mode-0 watcher, so only one grouping watcher per card field can find itself later.
     */
    init {
        // Mode 0 finds itself under this tag to step aside while it regroups the number.
        if (mode == 0) form.binding.cardNumberInput.setTag(R.id.validated, this)
    }

    /**
     * No mode needs the text as it was before the edit, so this callback is left empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * The platform calls this after onTextChanged for the same edit, so for modes 2 to 5 the
     * field's error message is already set before validateForm runs.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                // CARD NUMBER: split digits into 4-char groups with spaces
                val digits = s?.toString()?.replace(" ", "") ?: return
                // Numbers over 16 digits are left ungrouped, so spaces already present stay where
                // they were.
                if (digits.length <= 16) {
                    // The builder puts a space before every fourth digit after the first, so
                    // "12345678" becomes "1234 5678" and "12345" becomes "1234 5".
                    val formatted = buildString {
                        for (i in digits.indices) {
                            if (i > 0 && i % 4 == 0) append(' ')
                            append(digits[i])
                        }
                    }
                    // Rewriting only when the text differs keeps the cursor where the user put it
                    // for edits that already match the grouping.
                    if (formatted != s.toString()) {
                        // Disable watcher to prevent loop
                        form.binding.cardNumberInput.removeTextChangedListener(form.binding.cardNumberInput.getTag(R.id.validated) as? TextWatcher)
                        // setText fires the listeners again at once, and the removal above keeps
                        // this watcher from re-entering itself during that call.
                        form.binding.cardNumberInput.setText(formatted)
                        // The cursor is moved to the end because the replaced text would otherwise
                        // leave it at the start.
                        form.binding.cardNumberInput.setSelection(formatted.length)
                        // The same tagged instance is added back, so the field still has exactly
                        // this one grouping watcher.
                        form.binding.cardNumberInput.addTextChangedListener(form.binding.cardNumberInput.getTag(R.id.validated) as TextWatcher)
                    }
                }
            }

            // The expiry slash is handled in onTextChanged, and this mode does not call
            // validateForm.
            1 -> {}
            2 -> {
                form.validateForm()
            }

            3 -> {
                form.validateForm()
            }

            4 -> {
                form.validateForm()
            }

            else -> {
                form.validateForm()
            }
        }
    }

    /**
     * Each mode from 2 upward checks its field and sets the error on the matching layout, and the
     * first failing case in each when block decides the message.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                // Spaces from the grouping are removed first, so the icon is chosen from the
                // digits alone.
                val digits = s.toString().replace(" ", "")
                form.updateCardIcon(digits)
            }

            1 -> {
                // EXPIRY: insert or remove the slash after the month
                if (form.isRewritingExpiry) return
                val raw = s.toString()
                // Typing a second digit into an empty field gives "12" with before 0, and the text
                // becomes "12/". Deleting the 2 from "12/" leaves "1/" with before 1, so the next
                // branch turns it into "1".
                if (raw.length == 2 && before == 0 && !raw.contains("/")) {
                    // Inserting slash after 2 digits
                    form.isRewritingExpiry = true
                    form.binding.expiryInput.setText("$raw/")
                    form.binding.expiryInput.setSelection(form.binding.expiryInput.text?.length ?: 0)
                    form.isRewritingExpiry = false
                } else if (raw.length == 2 && raw.contains("/") && before == 1) {
                    // Backspace removing slash
                    form.isRewritingExpiry = true
                    form.binding.expiryInput.setText(raw.replace("/", ""))
                    form.binding.expiryInput.setSelection(form.binding.expiryInput.text?.length ?: 0)
                    form.isRewritingExpiry = false
                }
            }

            2 -> {
                // CARD NUMBER: 13-19 digits passing the Luhn check

                val cardNumber = form.binding.cardNumberInput.text.toString().replace(" ", "").trim()
                when {
                    cardNumber.isEmpty() -> form.binding.cardNumberLayout.error = "Número de tarjeta requerido"
                    cardNumber.length < 13 -> form.binding.cardNumberLayout.error = "Número muy corto (mínimo 13 dígitos)"
                    cardNumber.length > 19 -> form.binding.cardNumberLayout.error = "Número muy largo (máximo 19 dígitos)"
                    // This check runs only after the length checks pass. An input like "12ab"
                    // reports "too short" before it reports non-digits.
                    !java.util.regex.Pattern.compile("^[0-9]+$").matcher(cardNumber)
                        .matches() -> form.binding.cardNumberLayout.error = "Solo números permitidos"

                    // The Luhn check is only reached for strings of 13 to 19 digits.
                    !form.isValidLuhn(cardNumber) -> form.binding.cardNumberLayout.error =
                        "Número de tarjeta inválido"

                    else -> form.binding.cardNumberLayout.error = null
                }
            }

            3 -> {
                // EXPIRY: format MM/YYYY

                val exp = form.binding.expiryInput.text.toString().trim()
                when {
                    exp.isEmpty() -> form.binding.expiryLayout.error = "Fecha de expiración requerida"
                    // "MM/YYYY" is exactly 7 characters, so "1/2025" and "01/25" both fail here.
                    exp.length != 7 || !exp.contains("/") -> form.binding.expiryLayout.error = "Formato MM/AAAA"
                    else -> {
                        // An input such as "1//2025" has length 7 but splits into three parts,
                        // which the next check rejects.
                        val parts = exp.split("/")
                        if (parts.size != 2) {
                            form.binding.expiryLayout.error = "Formato MM/AAAA"
                        } else {
                            try {
                                // A non-numeric part such as "1a/2025" throws here, and the catch
                                // block below reports it.
                                val month = parts[0].toInt()
                                val year = parts[1].toInt()

                                when {
                                    month !in 1..12 -> form.binding.expiryLayout.error = "Mes debe ser 01-12"
                                    // The accepted years are the fixed range 2024 to 2040
                                    // inclusive. The month and year are not compared against the
                                    // current date.
                                    year < 2024 -> form.binding.expiryLayout.error = "Año no puede ser menor a 2024"
                                    year > 2040 -> form.binding.expiryLayout.error = "Año muy lejano"
                                    else -> form.binding.expiryLayout.error = null
                                }
                            } catch (e: NumberFormatException) {
                                form.binding.expiryLayout.error = "Solo números válidos"
                            }
                        }
                    }
                }
            }

            4 -> {
                // CVV: 3-4 digits only

                val cvv = form.binding.cvvInput.text.toString().trim()
                when {
                    cvv.isEmpty() -> form.binding.cvvLayout.error = "CVV requerido"
                    // The length is measured after trimming, so a CVV with outer spaces is judged
                    // by its inner characters.
                    cvv.length !in 3..4 -> form.binding.cvvLayout.error = "CVV debe tener 3 o 4 dígitos"
                    !Pattern.compile("^[0-9]+$")
                        .matcher(cvv).matches() -> form.binding.cvvLayout.error = "Solo números permitidos"

                    else -> form.binding.cvvLayout.error = null
                }
            }

            else -> {
                // HOLDER NAME: 3-50 chars, letters and spaces only

                val holder = form.binding.cardholderInput.text.toString().trim()
                when {
                    holder.isEmpty() -> form.binding.cardholderLayout.error = "Nombre del titular requerido"
                    holder.length < 3 -> form.binding.cardholderLayout.error = "Mínimo 3 caracteres"
                    holder.length > 50 -> form.binding.cardholderLayout.error = "Máximo 50 caracteres"
                    // \s matches any whitespace, so tabs inside the name pass as well as spaces,
                    // and the accented vowels and ñ in either case are accepted as letters.
                    !Pattern.compile("^[a-zA-ZáéíóúÁÉÍÓÚñÑ\\s]+$")
                        .matcher(holder).matches() -> form.binding.cardholderLayout.error = "Solo letras y espacios"

                    else -> form.binding.cardholderLayout.error = null
                }
            }

        }
    }
}
