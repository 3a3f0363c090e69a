// Stands in for NavHostFragment's two SavedStateProvider lambdas (navigation 2.4+), under the name
// the library copy app/payment/NavControllerFactory.kt gives them: kind 2 saves the controller's
// state, kind 3 the host's graph id. Nothing in the app runs that copy.
package app.payment

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

class StateSaverLambda(private val target: Any, private val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle =
        if (kind == 2) {
            (target as NavController).saveState() ?: Bundle.EMPTY
        } else {
            val graphId = (target as NavHostFragment).graphId
            Bundle().apply { if (graphId != 0) putInt("android-support-nav:fragment:graphId", graphId) }
        }
}
