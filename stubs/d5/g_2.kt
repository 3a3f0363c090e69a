// Stands in for Hilt's FragmentComponentManager.FragmentComponentBuilderEntryPoint (minified d5.g_2),
// carried by an activity's component: a(fragment) builds that fragment's component.
package d5

import androidx.fragment.app.Fragment

interface g_2 {
    fun a(fragment: Fragment): Any
}
