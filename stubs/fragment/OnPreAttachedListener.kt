// Stands in for the Fragment.OnPreAttachedListener that Fragment.registerForActivityResult queues:
// onPreAttached() registers through the public registerForActivityResult and stores the launcher
// in the shared reference.
package fragment

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicReference

class OnPreAttachedListener(
    private val fragment: Fragment,
    private val registryProvider: Any?,
    private val launcherRef: AtomicReference<Any?>,
    private val contract: ActivityResultContract<*, *>,
    private val callback: ActivityResultCallback<*>,
) {
    @Suppress("UNCHECKED_CAST")
    fun onPreAttached() {
        launcherRef.set(
            fragment.registerForActivityResult(
                contract as ActivityResultContract<Any?, Any?>,
                callback as ActivityResultCallback<Any?>,
            )
        )
    }
}
