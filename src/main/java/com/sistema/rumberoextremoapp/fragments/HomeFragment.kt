/*
 * Runs the home screen: it finds its views, observes HomeViewModel's LiveData and keeps the latest
 * banners, allies and promotions in fields. Filling the carousels, showing errors, writing the
 * greeting and filtering while typing are handed to HomeStateHandler, HomeClickHandler and
 * DispatchWrapper, each given this fragment. Most views and the three lists are non-private fields
 * of that fragment. Every observer is tied to viewLifecycleOwner, so observation stops when the
 * view is destroyed and is set up again with the next view. Submitting a search swaps in
 * SearchResultsFragment on the back stack.
 */
package com.sistema.rumberoextremoapp.fragments

import app.alliance.ui.ServiceFactory
import decoration.SpacingItemDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loaders.HomeViewModel
import app.model.Banner
import app.model.CommercialAlly
import app.model.Promotion
import app.notification.DispatchWrapper
import app.payment.HomeClickHandler
import app.payment.HomeStateHandler
import com.sistema.rumberoextremoapp.R

class HomeFragment : Fragment() {

    /**
     * The factory lambda runs only when viewModel is first read, and later reads reuse the same
     * view model.
     */
    private val viewModel: HomeViewModel by viewModels { ServiceFactory.create() }

    lateinit var bannerRecyclerView: RecyclerView
    lateinit var commercialAllyRecyclerView: RecyclerView
    lateinit var promotionRecyclerView: RecyclerView
    lateinit var loadingProgressBar: ProgressBar
    private lateinit var emptyStateTextView: TextView
    lateinit var errorTextView: TextView
    private lateinit var searchView: SearchView

    var banners: List<Banner> = emptyList()
    var commercialAllies: List<CommercialAlly> = emptyList()
    /**
     * Unlike the other two lists, the elements here may be null.
     */
    var promotions: List<Promotion?> = emptyList()

    /** The fragment's view, where the search filter finds the section titles. */
    var rootView: View? = null

    /** The greeting ("Hola, ..."), as the home click handler's name case writes it. */
    lateinit var userNameTextView: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflar el layout para este fragmento
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is stored first so that anything reading rootView during the setup below sees the
        // current view.
        rootView = view
        // Inicializar las vistas
        bannerRecyclerView = view.findViewById(R.id.bannerRecyclerView)
        commercialAllyRecyclerView = view.findViewById(R.id.commercialAllyRecyclerView)
        promotionRecyclerView = view.findViewById(R.id.promotionRecyclerView)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        // The empty-state message uses the emptyPagosTextView id, and the allies and loading
        // observers look it up again by that id.
        emptyStateTextView = view.findViewById(R.id.emptyPagosTextView)
        errorTextView = view.findViewById(R.id.errorTextView)
        searchView = view.findViewById(R.id.searchView)
        userNameTextView = view.findViewById(R.id.userNameTextView)

        // Configurar los RecyclerViews (lista horizontal)
        bannerRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        commercialAllyRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        promotionRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Only the promotions list gets spacing. Each new view gets a fresh RecyclerView, so the
        // decoration is added once per view.
        promotionRecyclerView.addItemDecoration(SpacingItemDecoration())

        // Observar los datos desde el ViewModel
        viewModel.bannersLiveData.observe(
            viewLifecycleOwner,
            Observer { bannersList ->
                banners = bannersList
            }
        )

        // The empty message depends only on the allies list: it is shown when that list is empty
        // and hidden otherwise, whatever banners or promotions hold.
        viewModel.commercialAllyLiveData.observe(viewLifecycleOwner, Observer { commercialAlliesList ->
            commercialAllies = commercialAlliesList
            // Mostrar/Ocultar mensaje de lista vacía
            if (commercialAllies.isEmpty()) {
                view.findViewById<TextView>(R.id.emptyPagosTextView).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.emptyPagosTextView).visibility = View.GONE
            }
        })

        viewModel.promotionsLiveData.observe(viewLifecycleOwner, Observer { promotionsList ->
            promotions = promotionsList
        })

        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer { isLoading ->
            loadingProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            // While loading, both the empty and error messages are hidden so stale ones do not sit
            // under the spinner. Only later emissions can show them again.
            if (isLoading) {
                view.findViewById<TextView>(R.id.emptyPagosTextView).visibility = View.GONE
                view.findViewById<TextView>(R.id.errorTextView).visibility = View.GONE
            }
        })

        // The loaded home response fills the three carousels; a failed load shows its error.
        viewModel.homeData.observe(viewLifecycleOwner, Observer { HomeStateHandler(this, view, 1).invoke(it) })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { HomeStateHandler(this, view, 0).invoke(it) })
        // The signed-in user's name greets them ("Hola, <name>").
        viewModel.userName.observe(viewLifecycleOwner, Observer { HomeClickHandler(this, 10).invoke(it) })

        // Configurar el listener del SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A null query is sent on as an empty string.
            override fun onQueryTextSubmit(query: String?): Boolean {
                // The transaction replaces whatever is in fragment_container. addToBackStack(null)
                // makes Back return to home, whose view is then rebuilt and onViewCreated runs
                // again.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, SearchResultsFragment.newInstance(query ?: ""))
                    .addToBackStack(null)
                    .commit()
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default search action.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // False leaves the text itself to SearchView's default handling; the three lists
                // are filtered in place while typing.
                DispatchWrapper(this@HomeFragment, 0).onQueryTextChange(newText)
                return false
            }
        })
    }
}
