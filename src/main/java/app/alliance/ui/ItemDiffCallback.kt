/*
 * Compares list items for DiffUtil by kind: 0 for Ally, 1 for CategoryUiModel and any other value
 * for ChatMessage. Identity uses the id or the category name, and contents use equals.
 */
package app.alliance.ui

import androidx.recyclerview.widget.DiffUtil
import app.model.Ally
import app.model.ChatMessage

/** Unified DiffUtil.ItemCallback used for multiple cases. */
internal class ItemDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as Ally).id == (newItem as Ally).id
            // Equality includes isExpanded, so toggling keeps the same item but marks its contents
            // as changed.
            1 -> (oldItem as CategoryUiModel).category.name == (newItem as CategoryUiModel).category.name
            else -> (oldItem as ChatMessage).id == (newItem as ChatMessage).id
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as Ally) == (newItem as Ally)
            1 -> (oldItem as CategoryUiModel) == (newItem as CategoryUiModel)
            else -> (oldItem as ChatMessage) == (newItem as ChatMessage)
        }
    }
}
