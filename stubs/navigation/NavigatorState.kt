// Stands in for androidx.navigation's NavigatorState (navigation 2.4+, R8 name p0.l_2; the served
// navigation 2.3.5 has none) as the library-copy branch (kind 1) of app/payment/ChatStoreLambda.kt
// calls it: e(entry) pops that back-stack entry. Nothing in the app constructs that branch.
package p0

import androidx.navigation.NavBackStackEntry

open class l_2 {
    val backStack = mutableListOf<NavBackStackEntry>()

    fun e(entry: NavBackStackEntry) {
        backStack.remove(entry)
    }
}
