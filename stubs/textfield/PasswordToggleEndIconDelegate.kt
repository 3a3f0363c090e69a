// Plain stand-in for Material's PasswordToggleEndIconDelegate (internal), reached
// only from an unused branch of ViewClickListener: editText = the edit text, refreshIconState() = refresh.
package textfield

import android.widget.EditText

class PasswordToggleEndIconDelegate {
    @JvmField
    var editText: EditText? = null

    fun refreshIconState() {}
}
