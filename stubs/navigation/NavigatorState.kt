// Stands in for androidx.navigation's NavigatorState (navigation 2.4+; the served
// navigation 2.3.5 has none) as the library-copy branch (kind 1) of app/payment/ChatStoreLambda.kt
// calls it: pop(entry) pops that back-stack entry. Nothing in the app constructs that branch.
package navigation

import androidx.navigation.NavBackStackEntry

open class NavigatorState {
    val backStack = mutableListOf<NavBackStackEntry>()

    fun pop(entry: NavBackStackEntry) {
        backStack.remove(entry)
    }
}
