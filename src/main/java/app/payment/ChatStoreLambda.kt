/*
 * Runs one of two deferred actions, picked by an integer kind that each public constructor fixes.
 * Fields are kept as Any and cast back in invoke, so a kind must only be paired with the field
 * types its constructor passes.
 */
package app.payment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.sistema.rumberoextremoapp.fragments.ChatFragment

/**
 * Kind 0 returns a view model factory, and kind 1 calls pop on the fragment with the entry and
 * returns Unit.
 */
class ChatStoreLambda private constructor(
    private val fragment: Any,
    private val entry: Any,
    private val kind: Int,
) : () -> Any? {
    constructor(fragment: ChatFragment, viewModelStoreLazy: Lazy<*>) : this(fragment, viewModelStoreLazy, 0)

    constructor(fragment: navigation.NavigatorState, entry: NavBackStackEntry, isLast: Boolean) : this(fragment, entry, 1)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Reading value forces the lazy, so the owner is resolved on the first invoke, not at
            // construction.
            val owner = (entry as Lazy<*>).value as ViewModelStoreOwner
            // The owner's own default factory is preferred; the fragment's factory is only used
            // when the owner lacks one.
            val factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            factory ?: (fragment as ChatFragment).defaultViewModelProviderFactory
        }
        else -> {
            (fragment as navigation.NavigatorState).pop(entry as NavBackStackEntry)
            Unit
        }
    }
}
