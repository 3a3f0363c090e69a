package app.search

import androidx.appcompat.widget.SearchView
import com.sistema.rumberoextremoapp.fragments.StoreFragment

/**
 * Closing the store's search view goes back to the category list, unless the fragment is itself
 * resetting the search view (isSearchActive). Returns false so SearchView clears and collapses.
 */
class SearchCloseListener(private val fragment: StoreFragment, private val kind: Int) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        if (!fragment.isSearchActive) {
            fragment.showCategories()
        }
        return false
    }
}
