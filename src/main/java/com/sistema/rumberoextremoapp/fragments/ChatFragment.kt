/*
 * Runs a chat screen in which typed text goes to ChatViewModel, and the view model's message,
 * loading and UI-state flows drive the list, the progress bar and error toasts. The view binding
 * exists only from onCreateView until onDestroyView, and every listener and collector is set up in
 * onViewCreated within that window. The provider choice ("gemini" or "deepseek") goes to the view
 * model and is mirrored in the two buttons and the label. The share button sends the view model's
 * response id as plain text through a chooser.
 */
package com.sistema.rumberoextremoapp.fragments

import databinding.FragmentChatBinding
import app.alliance.ui.ChatAdapter
import app.alliance.ui.ItemDiffCallback
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sistema.rumberoextremoapp.chat.ChatViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatFragment : Fragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView, and the binding getter throws
     * outside that window, which is why the submitList callback reads _binding instead.
     */
    private var _binding: FragmentChatBinding? = null
    val binding get() = _binding!!
    /**
     * This is assigned in onViewCreated before any collector starts, and the message collector
     * calls submitList on it.
     */
    lateinit var adapter: ChatAdapter
    val viewModel: ChatViewModel by viewModels()

    /**
     * What Hilt's generated base would give: the host activity's factory, which builds
     * ChatViewModel from the app's graph.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ChatAdapter(ItemDiffCallback(2))

        binding.messagesRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                // Items fill from the bottom, so a short conversation sits just above the input
                // rather than at the top.
                stackFromEnd = true
            }
            // The qualifier is required because inside apply a bare adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@ChatFragment.adapter
        }

        binding.sendButton.setOnClickListener {
            // Trimming means whitespace-only input becomes empty and is not sent, so "  hola " is
            // sent as "hola".
            val message = binding.mensajeInput.text.toString().trim()
            if (message.isNotEmpty()) {
                viewModel.sendMessage(message)
                // The field is cleared only after a non-empty send, so rejected input stays in
                // place.
                binding.mensajeInput.text.clear()
            }
        }

        binding.clearButton.setOnClickListener {
            viewModel.clearConversation()
        }

        binding.helpButton.setOnClickListener {
            binding.mensajeInput.setText("necesito ayuda")
            // Moving the cursor to the text length places it after the inserted phrase, at
            // position 14 for "necesito ayuda".
            binding.mensajeInput.setSelection(binding.mensajeInput.text.length)
        }
        binding.shareButton.setOnClickListener {
            val responseId =  viewModel.getResponseId()
            // An empty id is taken to mean there is no earlier conversation, so the toast is shown
            // instead of the chooser.
            if(responseId.isNotEmpty()){
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, responseId)
                    type = "text/plain"
                }

                // A null title leaves the chooser with the system default title.
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }else{
                Toast.makeText(requireContext(),"No existe conversación previa",Toast.LENGTH_SHORT).show()
            }

        }
        binding.attachButton.setOnClickListener {
        }
        binding.cancelButton.setOnClickListener {
            requireActivity().finish()
        }

        binding.deepSeekButton.setOnClickListener { setProvider("deepseek") }
        binding.geminiButton.setOnClickListener { setProvider("gemini") }
        // Collect view-model state while the view is alive
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messages.collect { messages ->
                adapter.submitList(messages) {
                    // Runs only after the new list has been applied, so the last position reflects
                    // the submitted messages; a view destroyed meanwhile is not scrolled.
                    _binding?.messagesRecyclerView?.smoothScrollToPosition(maxOf(messages.size - 1, 0))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // GONE also removes the bar from layout, not only from sight.
            viewModel.isLoading.collect { loading ->
                binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
        // A failed send shows the error the state carries.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                state.error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            }
        }
        // This call comes last, after the listeners, and runs again whenever the view is
        // recreated, so every new view starts on Gemini in both the view model and the buttons.
        setProvider("gemini")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view tree.
        _binding = null
    }

    /**
     * This reads binding, so it must only be called while the view exists. Any provider other than
     * "gemini" shows "DeepSeek activo" in the label.
     */
    fun setProvider(provider: String) {
        viewModel.setProvider(provider)
        binding.deepSeekButton.isSelected = provider == "deepseek"
        binding.geminiButton.isSelected = provider == "gemini"
        binding.bot.text = if (provider == "gemini") "Gemini activo" else "DeepSeek activo"
    }
}
