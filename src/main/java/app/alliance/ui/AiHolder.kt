package app.alliance.ui

import androidx.recyclerview.widget.RecyclerView
import app.chatbinding.AiBinding

/** Holder of one chat message answered by the AI (ChatAdapter passes itself as adapter); its views are in [binding]. */
class AiHolder(adapter: ChatAdapter, val binding: AiBinding) : RecyclerView.ViewHolder(binding.root)
