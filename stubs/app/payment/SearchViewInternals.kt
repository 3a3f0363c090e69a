// Stands in for the private androidx.appcompat.widget.SearchView members (R8 names) that the
// library-copy branch of app/payment/FieldWatcher.kt (SearchView's own text watcher) reads:
// d0 mUserQuery, r mSearchSrcTextView, y(Boolean) updateSubmitButton, b0 mVoiceButtonEnabled,
// R mIconified, w mGoButton, u() updateCloseButton, x() updateSubmitArea,
// M mOnQueryChangeListener (l = onQueryTextChange), c0 mOldQueryText. appcompat serves none of them
// publicly; these map them onto the public view tree, with plain per-view state for the fields.
// (mVoiceButton is reached by its view id in FieldWatcher itself: View.y is a real member.)
// Nothing in the app constructs that branch.
package app.payment

import android.view.View
import androidx.appcompat.widget.SearchView
import java.util.WeakHashMap

private class SearchViewState {
    var userQuery: CharSequence? = null
    var oldQueryText: String? = null
}

private val searchViewStates = WeakHashMap<SearchView, SearchViewState>()

private val SearchView.state: SearchViewState
    get() = searchViewStates.getOrPut(this) { SearchViewState() }

internal var SearchView.d0: CharSequence?
    get() = state.userQuery
    set(value) {
        state.userQuery = value
    }

internal val SearchView.r: SearchView.SearchAutoComplete
    get() = findViewById(androidx.appcompat.R.id.search_src_text)

internal fun SearchView.y(hasText: Boolean) {
    w.visibility = if (hasText && isSubmitButtonEnabled && !isIconified) View.VISIBLE else View.GONE
}

internal val SearchView.b0: Boolean
    get() = false

internal val SearchView.R: Boolean
    get() = isIconified

internal val SearchView.w: View
    get() = findViewById(androidx.appcompat.R.id.search_go_btn)

internal fun SearchView.u() {
    findViewById<View>(androidx.appcompat.R.id.search_close_btn).visibility =
        if (r.text.isNullOrEmpty() && isIconified) View.GONE else View.VISIBLE
}

internal fun SearchView.x() {
    findViewById<View>(androidx.appcompat.R.id.submit_area).visibility =
        if (w.visibility == View.VISIBLE || findViewById<View>(androidx.appcompat.R.id.search_voice_btn).visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
}

/**
 * mOnQueryChangeListener. SearchView keeps the listener it is given private, so this one reports
 * every change as not handled.
 */
internal class QueryChangeListener {
    fun l(newText: String): Boolean = false
}

internal val SearchView.M: QueryChangeListener
    get() = QueryChangeListener()

internal var SearchView.c0: String?
    get() = state.oldQueryText
    set(value) {
        state.oldQueryText = value
    }
