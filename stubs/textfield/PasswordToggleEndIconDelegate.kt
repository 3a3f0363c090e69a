// Plain stand-in for Material's PasswordToggleEndIconDelegate (internal; minified O2.v_2), reached
// only from an unused branch of ViewClickListener: f = the edit text, q() = refresh.
package O2

import android.widget.EditText

class v_2 {
    @JvmField
    var f: EditText? = null

    fun q() {}
}
