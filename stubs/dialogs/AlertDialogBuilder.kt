// Plain stand-in for appcompat AlertDialog.Builder with its params (field P), as DispatchWrapper's bottom-nav guest dialog names it.
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

class AlertDialogBuilder(context: Context) : AlertDialog.Builder(context) {
    val params = alert.AlertParams(this)
}
