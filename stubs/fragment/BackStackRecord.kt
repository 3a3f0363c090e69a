// Plain stand-in for androidx.fragment.app.BackStackRecord (package-private), as DispatchWrapper's bottom-nav role names it: a transaction of the given manager.
package fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class BackStackRecord(manager: FragmentManager) {
    private val transaction = manager.beginTransaction()

    fun replace(containerId: Int, fragment: Fragment, tag: String?) = transaction.replace(containerId, fragment, tag)

    fun commit() = transaction.commit()
}
