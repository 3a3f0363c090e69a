// Plain stand-in for androidx.core accessibility internals (the API 26/legacy node providers, AccessibilityViewCommand), as the library copy DispatchWrapper names them; reached by no app job.
package accessibility

class NodeProviderApi26(owner: Any)

class NodeProviderLegacy(owner: Any)

interface ViewCommand {
    fun perform(view: android.view.View): Boolean
}
