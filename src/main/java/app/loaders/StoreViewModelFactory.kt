package app.loaders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.store.StoreRepository

/** Makes the StoreViewModel over [database] (StoreFragment passes kind 1). */
class StoreViewModelFactory(private val database: StoreRepository, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StoreViewModel(database) as T
}
