// Stands in for the private androidx.appcompat.widget.SearchView members that the library-copy
// branch of app/payment/FieldWatcher.kt (SearchView's own text watcher) reads, under the names
// SearchView gives them: mUserQuery, mSearchSrcTextView, updateSubmitButton(Boolean),
// mVoiceButtonEnabled, mIconified, mGoButton, updateCloseButton(), updateSubmitArea(),
// mOnQueryChangeListener (its onQueryTextChange), mOldQueryText. appcompat serves none of them
// publicly; these map them onto the public view tree, with plain per-view state for the fields.
// (mVoiceButton is reached by its view id in FieldWatcher itself.)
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

internal var SearchView.mUserQuery: CharSequence?
    get() = state.userQuery
    set(value) {
        state.userQuery = value
    }

internal val SearchView.mSearchSrcTextView: SearchView.SearchAutoComplete
    get() = findViewById(androidx.appcompat.R.id.search_src_text)

internal fun SearchView.updateSubmitButton(hasText: Boolean) {
    mGoButton.visibility = if (hasText && isSubmitButtonEnabled && !isIconified) View.VISIBLE else View.GONE
}

internal val SearchView.mVoiceButtonEnabled: Boolean
    get() = false

internal val SearchView.mIconified: Boolean
    get() = isIconified

internal val SearchView.mGoButton: View
    get() = findViewById(androidx.appcompat.R.id.search_go_btn)

internal fun SearchView.updateCloseButton() {
    findViewById<View>(androidx.appcompat.R.id.search_close_btn).visibility =
        if (mSearchSrcTextView.text.isNullOrEmpty() && isIconified) View.GONE else View.VISIBLE
}

internal fun SearchView.updateSubmitArea() {
    findViewById<View>(androidx.appcompat.R.id.submit_area).visibility =
        if (mGoButton.visibility == View.VISIBLE || findViewById<View>(androidx.appcompat.R.id.search_voice_btn).visibility == View.VISIBLE) {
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
    fun onQueryTextChange(newText: String): Boolean = false
}

internal val SearchView.mOnQueryChangeListener: QueryChangeListener
    get() = QueryChangeListener()

internal var SearchView.mOldQueryText: String?
    get() = state.oldQueryText
    set(value) {
        state.oldQueryText = value
    }
