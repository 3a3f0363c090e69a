/*
 * Handles clicks for several chat buttons, with the type fixed at construction choosing the
 * action. Types 0–4 send a fixed category text through the view model, 5 and 6 switch the AI
 * provider in both the view model's state and the fragment, and any other value sends what the
 * user typed.
 */
package app.payment

import android.view.View
import com.sistema.rumberoextremoapp.fragments.ChatFragment
import kotlinx.coroutines.flow.update

class ChatActionListener(
    private val fragment: ChatFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.viewModel.sendMessage("💊 Farmacias")
            1 -> fragment.viewModel.sendMessage("🍔 Restaurantes")
            2 -> fragment.viewModel.sendMessage("🎉 Discotecas")
            3 -> fragment.viewModel.sendMessage("🏨 Posadas")
            4 -> fragment.viewModel.sendMessage("📍 Cerca de mí")
            // The view model's selectedAi and the fragment's provider are given the same name,
            // keeping the two in step.
            5 -> {
                fragment.viewModel._uiState.update {
                    it.copy(selectedAi = "deepseek")
                }
                fragment.setProvider("deepseek")
            }
            6 -> {
                fragment.viewModel._uiState.update {
                    it.copy(selectedAi = "gemini")
                }
                fragment.setProvider("gemini")
            }
            else -> {
                // Empty or whitespace-only input is ignored and left in the field; other text is
                // sent as typed, then the field is cleared.
                val text = fragment.binding.mensajeInput.text.toString()
                if (!text.isBlank()) {
                    fragment.viewModel.sendMessage(text)
                    fragment.binding.mensajeInput.text.clear()
                }
            }
        }
    }

}
