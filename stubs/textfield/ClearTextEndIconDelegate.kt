// Plain stand-in for Material's ClearTextEndIconDelegate (internal), reached only
// from an unused branch of app.handlers.ViewClickListener: editText = the edit text, refreshIconState() = refresh.
package textfield

import android.widget.EditText

class ClearTextEndIconDelegate {
    @JvmField
    var editText: EditText? = null

    fun refreshIconState() {}
}
