/*
 * Sends each TextWatcher callback to one of three handler sets, picked by the kind value fixed at
 * construction, so one class serves a payment-reference field, an amount field and a search box.
 * Each handler casts target to the type its kind expects, so a target and kind that do not match
 * fail with a ClassCastException on the first edit. Kind 0 writes the reference error in
 * onTextChanged and then runs the fragment's full form check in afterTextChanged. Kind 1 refreshes
 * the amount summary on each change, and any other kind refreshes the search box's buttons and
 * notifies its query listener.
 */
package app.payment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import com.sistema.rumberoextremoapp.fragments.PaymentMethodsFragment
import java.util.regex.Pattern
import app.util.textValue

class FieldWatcher(
    private val target: Any, // Puede ser P2pPaymentDetailsFragment, PaymentMethodsFragment o SearchView
    private val kind: Int // 0 = P2P, 1 = PaymentMethods, cualquier otro = SearchView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> onP2pBeforeTextChanged(s, start, before, count)
            1 -> onPaymentBeforeTextChanged(s, start, before, count)
            else -> onSearchBeforeTextChanged(s, start, before, count)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> onP2pTextChanged(s, start, before, count)
            1 -> onPaymentTextChanged(s, start, before, count)
            else -> onSearchTextChanged(s, start, before, count)
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> onP2pAfterTextChanged(s)
            1 -> onPaymentAfterTextChanged(s)
            else -> onSearchAfterTextChanged(s)
        }
    }

    // -----------------------------
    // P2P Payment Details
    // -----------------------------
    private fun onP2pBeforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    /**
     * Validates the text now in the binding's referenceInput, not s. It checks emptiness, then
     * length 5 to 50, then the pattern, so only the first failing rule is reported: "AB-1" gets
     * the minimum-length message and "ABC_12" the characters message. afterTextChanged then runs
     * validateForm, which rewrites the same error in its own wording, so that wording is what
     * stays visible.
     */
    private fun onP2pTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val fragment = target as P2pPaymentDetailsFragment
        // binding is null once the fragment's view is destroyed, so this throws if an edit arrives
        // after that.
        val binding = fragment.binding!!
        val input = binding.referenceInput.textValue()
        when {
            input.isEmpty() -> binding.referenceLayout
                .setError("La referencia es requerida")
            input.length < 5 -> binding.referenceLayout
                .setError("La referencia debe tener al menos 5 caracteres")
            input.length > 50 -> binding.referenceLayout
                .setError("La referencia no debe exceder 50 caracteres")
            !input.matches(Pattern.compile("^[a-zA-Z0-9-]+$").toRegex()) -> binding.referenceLayout
                .setError("Solo letras, números y guiones")
            else -> binding.referenceLayout
                .setError(null)
        }
    }
    private fun onP2pAfterTextChanged(s: Editable) {
        (target as P2pPaymentDetailsFragment).validateForm()
    }

    // -----------------------------
    // Payment Methods
    // -----------------------------
    private fun onPaymentBeforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    private fun onPaymentTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val fragment = target as PaymentMethodsFragment
        // Edits made before isReady is true change nothing: neither the summary nor its
        // visibility.
        if (!fragment.isReady) return
        val text = s.toString()
        fragment.binding.summaryLayout
            .visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        if (text.isNotEmpty()) {
            try {
                // Text that does not parse as a number, such as "1.2.3", is treated as 0.0 rather
                // than rejected, so the summary shows a zero amount.
                val amount = text.toDoubleOrNull() ?: 0.0
                fragment.updateSummary(amount)
            } catch (e: Exception) {
                fragment.updateSummary(0.0)
            }
        } else fragment.updateSummary(0.0)
    }
    private fun onPaymentAfterTextChanged(s: Editable) {}

    // -----------------------------
    // SearchView
    // -----------------------------
    private fun onSearchBeforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    /**
     * Repeats the search box's own text-change handling. The query is copied from its text view,
     * and the submit button follows whether the query is empty. The voice button shows only when
     * voice search is enabled, the view is expanded and the query is empty, and in that case the
     * go button is hidden.
     */
    private fun onSearchTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val searchView = target as SearchView
        searchView.mUserQuery = searchView.mSearchSrcTextView.text
        val isEmpty = TextUtils.isEmpty(searchView.mUserQuery)
        searchView.updateSubmitButton(!isEmpty)
        var voiceVisibility = View.GONE
        if (searchView.mVoiceButtonEnabled && !searchView.mIconified && isEmpty) {
            searchView.mGoButton.visibility = View.GONE
            voiceVisibility = View.VISIBLE
        }
        // Visibility is set on every change, so the voice button hides again as soon as any of
        // those three conditions stops holding.
        searchView.findViewById<View>(androidx.appcompat.R.id.search_voice_btn).visibility = voiceVisibility
        searchView.updateCloseButton()
        searchView.updateSubmitArea()
        // onQueryTextChange is called only when s differs from the text stored in mOldQueryText by
        // the previous call, so repeating the same text does not notify twice.
        if (searchView.mOnQueryChangeListener != null && !TextUtils.equals(s, searchView.mOldQueryText)) {
            searchView.mOnQueryChangeListener.onQueryTextChange(s.toString())
        }
        searchView.mOldQueryText = s.toString()
    }
    private fun onSearchAfterTextChanged(s: Editable) {}
}
