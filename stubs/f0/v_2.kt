// Stands in for the OnPreAttachedListener that Fragment.registerForActivityResult queues
// (minified f0.v_2): a() registers through the public registerForActivityResult and stores the
// launcher in the shared reference.
package f0

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicReference

class v_2(
    private val fragment: Fragment,
    private val registryProvider: Any?,
    private val launcherRef: AtomicReference<Any?>,
    private val contract: ActivityResultContract<*, *>,
    private val callback: ActivityResultCallback<*>,
) {
    @Suppress("UNCHECKED_CAST")
    fun a() {
        launcherRef.set(
            fragment.registerForActivityResult(
                contract as ActivityResultContract<Any?, Any?>,
                callback as ActivityResultCallback<Any?>,
            )
        )
    }
}
