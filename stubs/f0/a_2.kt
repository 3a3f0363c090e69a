// Stands in for androidx.fragment.app.BackStackRecord (minified f0.a_2), built on the manager's
// public beginTransaction(): k = replace, c = addToBackStack, f (field) = setTransition, f() = commit.
package f0

import androidx.fragment.app.Fragment

class a_2(manager: FragmentManagerRef) {
    private val transaction = manager.fm.beginTransaction()

    var f: Int = 0
        set(value) {
            field = value
            transaction.setTransition(value)
        }

    fun k(containerId: Int, fragment: Fragment, tag: String?) {
        transaction.replace(containerId, fragment, tag)
    }

    fun c(name: String?) {
        transaction.addToBackStack(name)
    }

    fun f(): Int = transaction.commit()
}
