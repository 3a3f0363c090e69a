package app.data

import androidx.appcompat.widget.SearchView
import app.model.Ally
import app.network.ApiService
import app.store.StoreRepository
import com.sistema.rumberoextremoapp.fragments.StoreFragment

/**
 * Two jobs under one name, picked by the constructor: built on an [ApiService] it looks allies up
 * in the store catalogue; built on a [StoreFragment] with kind 18 it is the store's search box
 * listener, which lists the allies whose name contains the text.
 */
class AllyDatabase private constructor(private val owner: Any, private val kind: Int) : SearchView.OnQueryTextListener {
    constructor(apiService: ApiService) : this(apiService, 13)
    constructor(apiService: ApiService, kind: Int) : this(apiService as Any, kind)
    constructor(fragment: StoreFragment, kind: Int) : this(fragment as Any, kind)

    /** Null when no subcategory holds an ally with [id]; throws when the catalogue cannot load. */
    suspend fun getAllyById(id: Int): Ally? =
        StoreRepository(owner as ApiService).loadStore()?.categories.orEmpty()
            .flatMap { it.subcategories }
            .flatMap { it.allies.orEmpty() }
            .firstOrNull { it.id == id }

    override fun onQueryTextSubmit(query: String?): Boolean {
        showMatches(query)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // showCategories() empties the box while isSearchActive is set: that change is no search.
        if ((owner as StoreFragment).isSearchActive) return false
        showMatches(newText)
        return true
    }

    /** An empty text goes back to the categories; allies listed in several subcategories show once. */
    private fun showMatches(query: String?) {
        val fragment = owner as StoreFragment
        val text = query?.trim().orEmpty()
        if (text.isEmpty()) {
            fragment.showCategories()
            return
        }
        val matches = fragment.allAllies
            .filter { ally -> ally.name.contains(text, ignoreCase = true) }
            .distinctBy { it.id }
        fragment.showAllies("Resultados para \"$text\" (${matches.size})", ArrayList(matches))
    }
}
