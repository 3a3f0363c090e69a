package app.provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.loader.HomeViewModelCreator

/** A view-model factory that makes its model with [creator] (ServiceFactory type 1, for the home screen). */
class HomeViewModelFactory(private val creator: HomeViewModelCreator, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator.invoke() as T
}
