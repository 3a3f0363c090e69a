/*
 * Routes store screen events to their handlers, one instance per mode. Mode 0 turns a store
 * response into category rows and a flat ally list, 1 toggles the progress bar, 2 shows an error,
 * and 3 opens an ally's detail. Mode 4 filters allies by subcategory, and higher modes forward a
 * subcategory name to the adapter's listener. Mode 4 reads the allAllies list that mode 0 writes.
 */
package app.payment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import app.alliance.ui.CategoryAdapter
import app.alliance.ui.CategoryUiModel
import app.model.Ally
import app.model.CategoryDisplayItem
import app.model.CategoryItem
import app.model.StoreResponse
import com.sistema.rumberoextremoapp.R
import com.sistema.rumberoextremoapp.fragments.AllyDetailFragment
import com.sistema.rumberoextremoapp.fragments.StoreFragment

/**
 * One callback type for several events, chosen by mode. Modes 0 to 4 need a StoreFragment owner
 * and the rest a CategoryAdapter; a mismatched owner or value type throws on the cast.
 */
class StoreCallback(
    private val owner: Any,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val response = value as StoreResponse?
                val fragment = owner as StoreFragment
                // A null response is ignored and leaves the screen as it was.
                if (response != null) {
                    val displayCategories = ArrayList<CategoryDisplayItem>()
                    val allAllies = ArrayList<Ally>()

                    val categories = response.categories
                    for (category in categories) {
                        // Each subcategory's allies go both into its own row and into the flat
                        // list, and a null list counts as empty. For example, two categories whose
                        // subcategories hold 3, 0 and 2 allies give two display rows and five
                        // entries in allAllies.
                        val subItems = ArrayList<CategoryItem>(category.subcategories.size)
                        for (sub in category.subcategories) {
                            val allies = sub.allies ?: emptyList<Ally>()
                            allAllies.addAll(allies)
                            subItems.add(CategoryItem(name = sub.name, allies = allies))
                        }
                        displayCategories.add(CategoryDisplayItem(name = category.name, subcategories = subItems))
                    }
                    // allAllies is replaced before the new list is submitted and shown, so later
                    // mode 4 taps filter this data.
                    fragment.allAllies = allAllies
                    fragment.categoryAdapter.submitList(displayCategories.map { CategoryUiModel(it) })
                    fragment.showCategories()
                    Log.d("StoreFragment", "Categorías cargadas: " + categories.size)
                    Log.d("StoreFragment", "Aliados extraídos: " + fragment.allAllies.size)
                }
            }
            1 -> {
                // value must be a non-null Boolean.
                val isLoading = value as Boolean
                val fragment = owner as StoreFragment
                // binding!! throws if the view has been destroyed when the loading state arrives.
                fragment.binding!!.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            2 -> {
                val error = value as String?
                val fragment = owner as StoreFragment
                // A null error is ignored. Once shown, errorText stays visible, since this mode
                // never hides it.
                if (error != null) {
                    Toast.makeText(fragment.context, error, Toast.LENGTH_SHORT).show()
                    fragment.binding!!.errorText.text = error
                    fragment.binding!!.errorText.visibility = View.VISIBLE
                }
            }
            3 -> {
                val ally = value as Ally
                val fragment = owner as StoreFragment
                // Only a positive id opens AllyDetailFragment, with the id passed as the allyId
                // argument. The transaction replaces the container content and is added to the
                // back stack, so back returns to the store.
                if (ally.id > 0) {
                    val detailFragment = AllyDetailFragment()
                    val args = Bundle()
                    args.putInt("allyId", ally.id)
                    detailFragment.arguments = args
                    val transaction = fragment.parentFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragment_container, detailFragment, null)
                    transaction.addToBackStack(null)
                    transaction.commit()
                } else {
                    Toast.makeText(fragment.context, "ID de aliado inválido", Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                val subcategoryName = value as String
                val fragment = owner as StoreFragment
                val defaultAllies = fragment.allAllies
                if (defaultAllies.isNotEmpty()) {
                    // The match is exact and case-sensitive. Before mode 0 has filled
                    // allAllies, every tap shows the toast.
                    val filteredAllies = defaultAllies.filter { ally ->
                        ally.subcategory == subcategoryName
                    }
                    if (filteredAllies.isNotEmpty()) {
                        Log.d("StoreFragment", "Mostrando ${filteredAllies.size} aliados de '$subcategoryName'")
                        // The filtered list is copied into a new ArrayList for showAllies, and the
                        // title names the subcategory.
                        fragment.showAllies("Aliados de $subcategoryName", ArrayList(filteredAllies))
                    } else {
                        Toast.makeText(fragment.context, "No hay aliados en esta subcategoría", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(fragment.context, "No hay aliados en esta subcategoría", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val subcategoryName = value as String
                val adapter = owner as CategoryAdapter
                // This mode only passes the name on; the adapter's listener decides what the tap
                // does.
                adapter.listener.invoke(subcategoryName)
            }
        }
    }
}
