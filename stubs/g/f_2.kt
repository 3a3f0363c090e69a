// Stands in for androidx.appcompat.app.AlertDialog (minified g.f_2): a real AlertDialog whose
// field f stands for its AlertController (mAlert): f.g = custom view, f.h = view spacing flag,
// f.i = the positive button (set once the dialog is created).
package g

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog

open class f_2(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {

    @JvmField
    val f = Controller()

    inner class Controller {
        var g: View? = null
            set(value) {
                field = value
                setView(value)
            }

        @JvmField
        var h: Boolean = false

        @JvmField
        var i: Button? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        f.i = getButton(BUTTON_POSITIVE)
    }
}
