package app.loaders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.StoreResponse
import app.store.StoreRepository

/**
 * The store screen's data: the catalogue (categories with their subcategories and allies) from
 * [repository], the load's error and progress. StoreFragment starts the load.
 */
class StoreViewModel(val repository: StoreRepository) : ViewModel() {
    val tag = "StoreViewModel"

    val storeData = MutableLiveData<StoreResponse?>()
    val errorMessage = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()

    // The names StoreFragment observes: the catalogue (StoreCallback mode 0), the progress flag
    // (mode 1) and the error (mode 2); isLoading is the flag it sets before loading.
    val categories: LiveData<StoreResponse?> get() = storeData
    val loadingFlag: LiveData<Boolean> get() = loading
    val errors: LiveData<String?> get() = errorMessage
    val isLoading: MutableLiveData<Boolean> get() = loading
}
