// Plain stand-in for Material's ClearTextEndIconDelegate (internal; minified O2.d_2), reached only
// from an unused branch of app.handlers.ViewClickListener: i = the edit text, q() = refresh.
package O2

import android.widget.EditText

class d_2 {
    @JvmField
    var i: EditText? = null

    fun q() {}
}
