package app.alliance.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAllyBinding

/** Holder of one store ally row (AllyAdapter); the row's views are in [binding]. */
class AllyHolder(val binding: ItemAllyBinding) : RecyclerView.ViewHolder(binding.root)
