// Stands in for androidx.appcompat.widget.ToolbarWidgetWrapper's fields as the app reads them: toolbar = mToolbar,
// displayOpts = mDisplayOpts, titleSet = mTitleSet, title = mTitle (setting it sets the action bar's title).
package appcompat

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

class ToolbarWidgetWrapper(private val bar: ActionBar, @JvmField val toolbar: Toolbar) {
    @JvmField
    val displayOpts: Int = bar.displayOptions

    @JvmField
    var titleSet: Boolean = false

    var title: CharSequence? = null
        set(value) {
            field = value
            bar.title = value
        }
}
