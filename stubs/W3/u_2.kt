// Stands in for a merged minified class W3.u_2 with two static roles:
// F(ctx) = Hilt's FragmentGetContextFix.isFragmentGetContextFixDisabled (the fix stays enabled),
// y(fragment, delegate) = Hilt's DefaultViewModelFactories.getFragmentFactory (the host activity's
// Hilt keys over the fragment's delegate).
package W3

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

object u_2 {
    @JvmStatic
    fun F(context: Context?): Boolean = false

    @JvmStatic
    fun y(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val activityFactory = fragment.requireActivity().defaultViewModelProviderFactory
        return if (activityFactory is c5.f_2) c5.f_2(activityFactory.keys, delegate, activityFactory.builder) else delegate
    }
}
