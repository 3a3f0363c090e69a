/*
 * Shows which home items match a search. It reads the query from its arguments and builds a
 * scrolling vertical list in code. The list is redrawn from scratch each time HomeViewModel
 * delivers banners, commercial allies or promotions. Each list starts empty and is replaced by its
 * LiveData, so until data arrives the screen shows only the header and the no-results line. Create
 * it through newInstance so the query is in the arguments.
 */
package com.sistema.rumberoextremoapp.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.alliance.ui.ServiceFactory
import app.loaders.HomeViewModel
import app.model.Banner
import app.model.CommercialAlly
import app.model.Promotion

/**
 * Results of a home search: the banners, commercial allies and promotions of the home data whose
 * name holds the query, case-insensitive, one line each under its section.
 */
class SearchResultsFragment : Fragment() {

    /**
     * viewModels scopes the model to this fragment and builds it with the factory from
     * ServiceFactory.create().
     */
    private val viewModel: HomeViewModel by viewModels { ServiceFactory.create() }

    private var banners: List<Banner> = emptyList()
    private var commercialAllies: List<CommercialAlly> = emptyList()
    /**
     * This list may contain null entries, which showResults skips.
     */
    private var promotions: List<Promotion?> = emptyList()

    lateinit var resultsLayout: LinearLayout

    companion object {
        private const val QUERY_ARG = "query"

        fun newInstance(query: String): SearchResultsFragment = SearchResultsFragment().apply {
            arguments = Bundle().apply { putString(QUERY_ARG, query) }
        }
    }

    /**
     * Empty when there are no arguments or no query. An empty string is contained in every name,
     * so every item then matches.
     */
    val query: String get() = arguments?.getString(QUERY_ARG).orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        resultsLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        return ScrollView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            addView(resultsLayout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drawn once before any observer fires, so the header appears at once. Each observer below
        // replaces one list and redraws all three sections.
        showResults()
        viewModel.bannersLiveData.observe(viewLifecycleOwner, Observer {
            banners = it
            showResults()
        })
        viewModel.commercialAllyLiveData.observe(viewLifecycleOwner, Observer {
            commercialAllies = it
            showResults()
        })
        viewModel.promotionsLiveData.observe(viewLifecycleOwner, Observer {
            promotions = it
            showResults()
        })
    }

    private fun showResults() {
        // Clearing first lets showResults run any number of times without duplicating rows.
        resultsLayout.removeAllViews()
        addLine("Resultados para \"$query\"", 20f)
        val sections = listOf(
            "Banners" to banners.map { it.name },
            "Aliados comerciales" to commercialAllies.map { it.name },
            "Promociones" to promotions.mapNotNull { it?.name }
        )
        var found = 0
        for ((title, names) in sections) {
            // A case-insensitive substring test. For example, query "sal" matches both "Salsa
            // Night" and "Casa Salas".
            val matches = names.filter { it.contains(query, ignoreCase = true) }
            if (matches.isNotEmpty()) {
                addLine(title, 18f)
                matches.forEach { addLine(it, 16f) }
                found += matches.size
            }
        }
        // found adds up the matches of every section, e.g. 2 banners plus 1 promotion gives 3.
        // Only a total of 0 adds the empty message.
        if (found == 0) {
            addLine("No se encontraron resultados", 16f)
        }
    }

    /**
     * Each call appends a new black TextView at the end of resultsLayout. The textSize setter
     * takes sp, while the padding is in pixels.
     */
    private fun addLine(text: String, size: Float) {
        resultsLayout.addView(TextView(requireContext()).apply {
            this.text = text
            textSize = size
            setTextColor(Color.BLACK)
            setPadding(0, 8, 0, 8)
        })
    }
}
