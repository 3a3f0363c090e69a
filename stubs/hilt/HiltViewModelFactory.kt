// Stands in for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory:
// view models whose class name is in keys come from a fresh view-model component (builder()) and
// its provider map; all others from the delegate factory.
package hilt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

class HiltViewModelFactory(
    val keys: Set<String>,
    private val delegate: ViewModelProvider.Factory,
    val builder: () -> Any,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.name !in keys) return delegate.create(modelClass)
        val providers = (builder() as HiltViewModelFactory.ViewModelFactoriesEntryPoint).hiltViewModelMap
        val provider = providers[modelClass.name]
            ?: throw IllegalStateException("Expected the @HiltViewModel-annotated class '${modelClass.name}' to be available in the multi-binding of @HiltViewModelMap but none was found.")
        return modelClass.cast(provider.get())!!
    }
}
