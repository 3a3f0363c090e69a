package app.prefs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * Looks up a view model in [store] under a key, creating it with [factory] the first time.
 * [extras] are the owner's creation extras; this lifecycle version has none to pass on.
 */
class ViewModelResolver(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: Any?
) {
    @Suppress("UNCHECKED_CAST")
    fun resolve(modelClass: KClass<*>, key: String): ViewModel =
        ViewModelProvider(store, factory).get(key, (modelClass as KClass<out ViewModel>).java)
}
