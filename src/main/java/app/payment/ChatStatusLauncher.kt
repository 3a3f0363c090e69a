/*
 * Reflects the view model's UI state: the progress bar is shown only while loading, and each error
 * is toasted once.
 */
package app.payment

import android.view.View
import android.widget.Toast
import com.sistema.rumberoextremoapp.fragments.ChatFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class ChatStatusLauncher(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels handling of a state as soon as a newer one arrives.
        fragment.viewModel.uiState.collectLatest { state ->
            fragment.binding.progressBar.visibility =
                if (state.isLoading) View.VISIBLE else View.GONE

            state.error?.let { error ->
                Toast.makeText(fragment.requireContext(), error, Toast.LENGTH_SHORT).show()
                // Clearing the error after the toast keeps later state emissions from showing the
                // same message again.
                fragment.viewModel._uiState.update {
                    it.copy(error = null)
                }
            }
        }
    }

}
