package app.alliance.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.CommercialAlly
import app.model.Banner
import app.model.CategoryItem
import app.model.Promotion
import app.payment.StoreCallback

/**
 * Unified OnClickListener that dispatches clicks back to the provided owner/target objects.
 */
internal class DelegatingClickListener(private val type: Int, private val owner: Any, private val target: Any) : View.OnClickListener {
    /**
     * type decides how owner and target are cast. Types 0, 2 and 3 pass a Banner, CommercialAlly or
     * Promotion to onItemClick, 1 toggles a category, and any other value reports a section by
     * name.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val adapter = owner as MultiTypeAdapter
                val banner = target as Banner
                // onItemClick is optional. When it is null the click is ignored.
                adapter.onItemClick?.invoke(banner)
            }
            1 -> {
                val holder = owner as CategoryAdapter.CategoryHolder
                val adapter = target as CategoryAdapter
                // The position is read at click time, so it stays correct after moves. Clicks that
                // arrive while the position is unknown are dropped.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val item = adapter.getItem(pos)
                    // The model is changed in place rather than replaced, so notifyItemChanged is
                    // needed to rebind the row.
                    item.isExpanded = !item.isExpanded
                    adapter.notifyItemChanged(pos)
                }
            }
            2 -> {
                val adapter = owner as MultiTypeAdapter
                val ally = target as CommercialAlly
                adapter.onItemClick?.invoke(ally)
            }
            3 -> {
                val adapter = owner as MultiTypeAdapter
                val promo = target as Promotion
                adapter.onItemClick?.invoke(promo)
            }
            else -> {
                val holder = owner as SectionAdapter.SubcategoryHolder
                val adapter = target as SectionAdapter
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // adapter.clickHandler must be a StoreCallback, and it receives the subcategory name.
                    val cat = adapter.items[pos] as CategoryItem
                    (adapter.clickHandler as StoreCallback).invoke(cat.name)
                }
            }
        }
    }
}
