// Stands in for androidx.appcompat.widget.ToolbarWidgetWrapper (minified m.l1_2): a = mToolbar,
// b = mDisplayOpts, g = mTitleSet, h = mTitle (setting it sets the action bar's title).
package m

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

class l1_2(private val bar: ActionBar, @JvmField val a: Toolbar) {
    @JvmField
    val b: Int = bar.displayOptions

    @JvmField
    var g: Boolean = false

    var h: CharSequence? = null
        set(value) {
            field = value
            bar.title = value
        }
}
