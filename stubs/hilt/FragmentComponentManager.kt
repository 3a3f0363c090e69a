// Stands in for dagger.hilt.android.internal.managers.FragmentComponentManager:
// generatedComponent() builds once this fragment's component from its host activity's component.
package hilt

import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponentManager

class FragmentComponentManager(private val fragment: Fragment) : GeneratedComponentManager<Any> {
    private val component: Any by lazy { ((fragment.requireActivity() as GeneratedComponentManager<*>).generatedComponent() as FragmentComponentBuilderEntryPoint).buildFragmentComponent(fragment) }

    override fun generatedComponent(): Any = component
}
