// Stands in for the ActivityResultLauncher that Fragment.registerForActivityResult returns:
// it forwards to the launcher held in the reference once registered.
package fragment

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import java.util.concurrent.atomic.AtomicReference

class DeferredResultLauncher(private val launcherRef: AtomicReference<Any?>) : ActivityResultLauncher<Intent>() {
    @Suppress("UNCHECKED_CAST")
    private val launcher: ActivityResultLauncher<Intent>
        get() = launcherRef.get() as ActivityResultLauncher<Intent>?
            ?: throw IllegalStateException("Operation cannot be started before fragment is in created state")

    override fun launch(input: Intent, options: ActivityOptionsCompat?) = launcher.launch(input, options)

    /**
     * Fragment's own launcher clears the reference and skips a missing one; this one throws
     * instead and keeps it.
     */
    override fun unregister() = launcher.unregister()

    override fun getContract(): ActivityResultContract<Intent, *> = launcher.contract
}
