// Stands in for androidx.appcompat.app.AlertController.AlertParams (minified g.b_2), the params
// of A6.i: d = title, f = message, n = custom view.
package g

import android.view.View

class b_2 {
    @JvmField
    var d: CharSequence? = null

    @JvmField
    var f: CharSequence? = null

    @JvmField
    var n: View? = null
}
