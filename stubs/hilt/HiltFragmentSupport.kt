// Stands in for two static Hilt helpers merged in one class:
// isFragmentGetContextFixDisabled(ctx) = Hilt's FragmentGetContextFix.isFragmentGetContextFixDisabled
// (the fix stays enabled), getFragmentFactory(fragment, delegate) = Hilt's
// DefaultViewModelFactories.getFragmentFactory (the host activity's Hilt keys over the fragment's delegate).
package hilt

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

object HiltFragmentSupport {
    @JvmStatic
    fun isFragmentGetContextFixDisabled(context: Context?): Boolean = false

    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val activityFactory = fragment.requireActivity().defaultViewModelProviderFactory
        return if (activityFactory is HiltViewModelFactory) HiltViewModelFactory(activityFactory.keys, delegate, activityFactory.builder) else delegate
    }
}
