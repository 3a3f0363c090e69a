// Stands in for androidx.fragment.app.FragmentManager as the app reads it through its minified
// members (what f0.y_2.q() hands out): n = back-stack listeners, d/h = the back stack,
// S() = popBackStack(), D(id) = findFragmentById(id) whose C is the fragment's tag.
package f0

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentManagerRef(@JvmField val fm: FragmentManager) {

    /** mOnBackStackChangedListeners: adding one registers it. */
    @JvmField
    val n: MutableList<FragmentManager.OnBackStackChangedListener> =
        object : ArrayList<FragmentManager.OnBackStackChangedListener>() {
            override fun add(element: FragmentManager.OnBackStackChangedListener): Boolean {
                fm.addOnBackStackChangedListener(element)
                return super.add(element)
            }
        }

    /** mBackStack: one entry per back-stack record. */
    val d: List<FragmentManager.BackStackEntry>
        get() = List(fm.backStackEntryCount) { fm.getBackStackEntryAt(it) }

    /** mTransitioningOp: none is pending outside the manager's own execution. */
    val h: Any? get() = null

    fun S() = fm.popBackStack()

    fun D(id: Int): Found? = fm.findFragmentById(id)?.let { Found(it) }

    /** A fragment found by id; C is its tag (mTag). */
    class Found(@JvmField val fragment: Fragment) {
        val C: String? get() = fragment.tag
    }
}
