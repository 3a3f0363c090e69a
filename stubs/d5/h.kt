// Stands in for dagger.hilt.android.internal.managers.FragmentComponentManager (minified d5.h):
// generatedComponent() builds once this fragment's component from its host activity's component.
package d5

import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponentManager

class h(private val fragment: Fragment) : GeneratedComponentManager<Any> {
    private val component: Any by lazy { ((fragment.requireActivity() as GeneratedComponentManager<*>).generatedComponent() as g_2).a(fragment) }

    override fun generatedComponent(): Any = component
}
