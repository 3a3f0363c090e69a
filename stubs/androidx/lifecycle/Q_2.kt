// Stands in for the lifecycle-ktx scope accessors (minified androidx.lifecycle.Q_2):
// f(owner) = owner.lifecycleScope, h(viewModel) = viewModel.viewModelScope.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object Q_2 {
    @JvmStatic
    fun f(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun h(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
