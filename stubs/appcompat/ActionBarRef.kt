// Stands in for the support ActionBar (WindowDecorActionBar / ToolbarActionBar) that getSupportActionBar() returns,
// as the app reads it: decorToolbar = its decor toolbar wrapper (ToolbarWidgetWrapper).
package appcompat

import android.app.Activity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

class ActionBarRef(activity: Activity, bar: ActionBar) {
    /** mDecorToolbar: the action bar's Toolbar (id action_bar in AppCompat's decor). */
    @JvmField
    val decorToolbar: ToolbarWidgetWrapper = ToolbarWidgetWrapper(
        bar,
        activity.findViewById<Toolbar?>(androidx.appcompat.R.id.action_bar) ?: Toolbar(bar.themedContext),
    )
}
