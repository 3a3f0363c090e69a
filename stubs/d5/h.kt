// Stands in for dagger.hilt.android.internal.managers.FragmentComponentManager (minified d5.h):
// c() builds once this fragment's component from its host activity's component; b(context) =
// findActivity (unwraps context wrappers down to the activity).
package d5

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment

class h(private val fragment: Fragment) {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    fun c(): Any {
        component?.let { return it }
        synchronized(lock) {
            component?.let { return it }
            val host = checkNotNull(fragment.host) { "Hilt Fragments must be attached before creating the component." }
            val activity = fragment.requireActivity()
            check(activity is e5.b_2) {
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: ${host.javaClass}"
            }
            val activityComponent = (activity as e5.b_2).c() as g_2
            return activityComponent.a(fragment).also { component = it }
        }
    }

    companion object {
        @JvmStatic
        fun b(context: Context): Context {
            var current = context
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext
            }
            return current
        }
    }
}
