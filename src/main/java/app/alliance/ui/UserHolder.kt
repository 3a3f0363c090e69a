package app.alliance.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRowBinding

/** Holder of one chat message written by the user (ChatAdapter passes itself as adapter); its views are in [binding]. */
class UserHolder(adapter: ChatAdapter, val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.root)
