// Stands in for androidx.core.view.ViewCompat (minified Q.J_2): m(view, title) = setAccessibilityPaneTitle.
package Q

import android.view.View
import androidx.core.view.ViewCompat

object J_2 {
    @JvmStatic
    fun m(view: View, title: CharSequence?) = ViewCompat.setAccessibilityPaneTitle(view, title)
}
