// Stands in for androidx.savedstate.SavedStateRegistry (minified k3.p_2) of an activity:
// d(key) = consumeRestoredStateForKey(key).
package k3

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner

class p_2(private val owner: SavedStateRegistryOwner) {
    fun d(key: String): Bundle? = owner.savedStateRegistry.consumeRestoredStateForKey(key)
}
