/*
 * Wraps platform calls for back handling, accessibility and bundles behind plain methods, with no
 * version checks of its own. Callers get the dispatcher first, then pass it with a callback to
 * register or unregister; both take Any and cast, so wrong types throw ClassCastException.
 */
package app.compat

import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.FragmentActivity

/**
 * Compatibility helper for OnBackInvokedDispatcher API differences.
 */
object BackDispatcherCompat {
    fun getDispatcher(activity: FragmentActivity): OnBackInvokedDispatcher {
        return activity.onBackInvokedDispatcher
    }

    /**
     * Callbacks are registered at PRIORITY_DEFAULT, and unregistering needs the same callback
     * instance.
     */
    fun registerCallback(dispatcher: Any, callback: Any) {
        // dispatcher is OnBackInvokedDispatcher, callback is OnBackInvokedCallback
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback as android.window.OnBackInvokedCallback
        )
    }

    fun unregisterCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as android.window.OnBackInvokedCallback
        )
    }

    // Accessibility compatibility helpers
    fun getUniqueId(node: AccessibilityNodeInfo): String? {
        return node.uniqueId
    }

    fun isTextSelectable(node: AccessibilityNodeInfo): Boolean {
        return node.isTextSelectable
    }

    // Parcel helper
    fun getParcelableCompat(key: String, extras: android.os.Bundle): Any? {
        // The value is read as an ActivityResult; the result is null when the key is absent.
        return extras.getParcelable(key, androidx.activity.result.ActivityResult::class.java)
    }
}
