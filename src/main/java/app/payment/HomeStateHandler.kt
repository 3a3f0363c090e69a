/*
 * Applies home screen state to a fragment, with kind 0 taking an error message and any other kind
 * taking a loaded HomeResponse. On data it stores the three lists on the fragment, builds one
 * adapter per list with its click handler, hides the error text and shows the scroll view. On an
 * error it shows the message and hides the scroll view. A null message changes nothing, while a
 * null response only hides the scroll view.
 */
package app.payment

import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import app.alliance.ui.MultiTypeAdapter
import app.model.HomeResponse
import com.sistema.rumberoextremoapp.R
import com.sistema.rumberoextremoapp.fragments.HomeFragment

class HomeStateHandler(
    private val fragment: HomeFragment,
    private val view: View,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                // A null message leaves all views as they were.
                val errorMessage = item as String?
                errorMessage?.let {
                    Toast.makeText(fragment.context, it, Toast.LENGTH_LONG).show()
                    fragment.errorTextView.text = it
                    fragment.errorTextView.visibility = View.VISIBLE
                    // The safe call skips the hide when the view has no scrollView child.
                    view.findViewById<NestedScrollView>(R.id.scrollView)?.visibility = View.GONE
                }
            }
            else -> {
                val home = item as HomeResponse?
                if (home != null) {
                    // The lists are assigned first because each adapter below is built from the
                    // fragment's fields, not from home directly.
                    fragment.banners = home.banners
                    fragment.commercialAllies = home.commercialAllies
                    fragment.promotions = home.promotions

                    // Each adapter's first argument (0, 1, 2) goes with the handler kind whose
                    // cast matches that list: 1 Banner, 2 CommercialAlly, 3 Promotion.
                    fragment.bannerRecyclerView.adapter = MultiTypeAdapter(0, fragment.banners).also {
                        it.onItemClick = HomeClickHandler(fragment, 1)
                    }
                    fragment.commercialAllyRecyclerView.adapter = MultiTypeAdapter(1, fragment.commercialAllies).also {
                        it.onItemClick = HomeClickHandler(fragment, 2)
                    }
                    fragment.promotionRecyclerView.adapter = MultiTypeAdapter(2, fragment.promotions).also {
                        it.onItemClick = HomeClickHandler(fragment, 3)
                    }
                    // Clears an error that an earlier kind 0 call may have shown.
                    fragment.errorTextView.visibility = View.GONE
                    view.findViewById<NestedScrollView>(R.id.scrollView)?.visibility = View.VISIBLE
                } else {
                    // Content is hidden, but errorTextView keeps whatever visibility it already
                    // had.
                    view.findViewById<NestedScrollView>(R.id.scrollView)?.visibility = View.GONE
                }
            }
        }
        return Unit
    }
}
