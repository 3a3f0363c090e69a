// Plain stand-in for appcompat AlertController.AlertParams (package-private), as DispatchWrapper's bottom-nav guest dialog names it: title and message go to the builder.
package alert

import androidx.appcompat.app.AlertDialog

class AlertParams(private val builder: AlertDialog.Builder) {
    var title: CharSequence? = null
        set(value) { field = value; builder.setTitle(value) }

    var message: CharSequence? = null
        set(value) { field = value; builder.setMessage(value) }
}
