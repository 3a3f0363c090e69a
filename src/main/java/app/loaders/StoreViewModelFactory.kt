/*
 * Every create call returns a new StoreViewModel over the same repository.
 */
package app.loaders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.store.StoreRepository

/** Makes the StoreViewModel over [repository] (StoreFragment passes kind 1). */
class StoreViewModelFactory(private val repository: StoreRepository, private val kind: Int) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked; asking for another class fails at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StoreViewModel(repository) as T
}
