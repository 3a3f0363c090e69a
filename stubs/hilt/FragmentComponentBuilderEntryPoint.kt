// Stands in for Hilt's FragmentComponentManager.FragmentComponentBuilderEntryPoint,
// carried by an activity's component: buildFragmentComponent(fragment) builds that fragment's component.
package hilt

import androidx.fragment.app.Fragment

interface FragmentComponentBuilderEntryPoint {
    fun buildFragmentComponent(fragment: Fragment): Any
}
