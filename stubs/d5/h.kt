// Stands in for dagger.hilt.android.internal.managers.FragmentComponentManager (minified d5.h):
// c() builds once this fragment's component from its host activity's component; b(context) =
// findActivity (unwraps context wrappers down to the activity).
package d5

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment

class h(private val fragment: Fragment) {
    private val component: Any by lazy { ((fragment.requireActivity() as e5.b_2).c() as g_2).a(fragment) }

    fun c(): Any = component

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
