/*
 * Keeps the chat list in step with the view model's messages: each emitted list goes to the
 * adapter and the view scrolls to the newest message.
 */
package app.payment

import com.sistema.rumberoextremoapp.fragments.ChatFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ChatMessagesLauncher(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.messages.collectLatest { messages ->
            fragment.adapter.submitList(messages)
            // An empty list skips the scroll, since its last index would be -1.
            if (messages.isNotEmpty()) {
                fragment.binding.messagesRecyclerView.smoothScrollToPosition(messages.size - 1)
            }
        }
    }

}
