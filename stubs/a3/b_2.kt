// Stands in for androidx.viewbinding.ViewBindings (minified a3.b_2): t(root, id) =
// findChildViewById(root, id), the first view with that id among the root's children.
package a3

import android.view.View
import android.view.ViewGroup

object b_2 {
    @JvmStatic
    fun <T : View> t(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (index in 0 until rootView.childCount) {
            val view = rootView.getChildAt(index).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }
}
