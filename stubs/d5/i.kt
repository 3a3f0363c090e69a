// Stands in for dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
// (minified d5.i): the context a Hilt fragment hands out, wrapping the host's context.
package d5

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

class i(base: Context?, val fragment: Fragment) : ContextWrapper(base) {
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)
}
