package app.loaders

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine StoreFragment launches in the view model's scope for a guest: loads the store
 * catalogue into [viewModel] (loadStoreData). [completion] is the compiled form's leftover; unused.
 */
class LoadStoreDataBlock(
    private val viewModel: StoreViewModel,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadStoreData()
    }
}
