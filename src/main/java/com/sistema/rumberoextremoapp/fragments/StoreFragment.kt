/*
 * Hosts a store screen that shows either a list of categories or a list of allies, with a search
 * box and a "show all" button. Hilt wiring comes first: both attach paths build a wrapped context
 * and pull `ApiService` from the lazily created fragment component. `onCreateView` then binds each
 * required view into a `StoreBinding`, and `onViewCreated` builds the preferences, repository,
 * ViewModel, adapters, listeners and LiveData observers before starting a load. `showAllies` and
 * `showCategories` swap which of the two modes is visible. `binding` is only usable between
 * `onCreateView` and `onDestroyView`.
 */
package com.sistema.rumberoextremoapp.fragments

import app.alliance.ui.AllyAdapter
import app.alliance.ui.CategoryAdapter
import app.network.ApiService
import app.binding.StoreBinding
import app.data.AllyDatabase
import app.handlers.ViewClickListener
import app.handlers.ViewModelComponent
import app.loaders.LoadStoreDataBlock
import app.loaders.StoreViewModel
import app.loaders.StoreViewModelFactory
import app.model.Ally
import app.model.ClassNames
import app.payment.LambdaObserver
import app.payment.StoreCallback
import app.payment.StoreDataLoader
import app.prefs.PrefsStore
import app.prefs.ViewModelResolver
import app.search.SearchCloseListener
import app.store.StoreRepository
import hilt.HiltFragmentSupport
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import fragment.ExposedFragment

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.sistema.rumberoextremoapp.R

class StoreFragment : ExposedFragment(), GeneratedComponentManager<Any>
{

    // Hilt: contexto envuelto y gestor del componente del fragmento
    var contextWrapper: ContextWrapper? = null
    var disableGetContextFix = false
    /**
     * Marked volatile so the unlocked first check in `generatedComponent` sees a manager published
     * by another thread.
     */
    @Volatile
    var componentManager: hilt.FragmentComponentManager? = null
    val componentManagerLock = Any()
    /**
     * Guards `inject` so that running both `onAttach` overloads, or attaching again, still assigns
     * `apiService` only once.
     */
    var injected = false

    var _binding: StoreBinding? = null

    /**
     * Throws `NullPointerException` when read before `onCreateView` or after `onDestroyView`,
     * since `_binding` is null outside that window.
     */
    val binding get() = _binding!!

    lateinit var  apiService: ApiService
    lateinit var storeViewModel: StoreViewModel
    lateinit var guestSessionManager: PrefsStore
    lateinit var allyDatabase: AllyDatabase
    lateinit var storeRepository: StoreRepository

    /**
     * This is true only inside `showCategories`, while the query is reset to empty, and false at
     * every other time.
     */
    var isSearchActive = false

    /**
     * `allAllies` casts this value without checking, so a list of another element type fails only
     * when an element is read as `Ally`.
     */
    var currentList: Any = emptyList<Any>()

    /** All allies of the loaded categories, as the store callbacks read them. */
    @Suppress("UNCHECKED_CAST")
    var allAllies: List<Ally>
        get() = currentList as List<Ally>
        set(value) {
            currentList = value
        }

    lateinit var categoryAdapter: CategoryAdapter

    lateinit var allyAdapter: AllyAdapter


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Passes on the first attach, when no wrapper exists yet, or when the existing wrapper
        // resolves to the very same activity instance.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        // Runs the context setup before injection; both calls do nothing on repeat attaches.
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_store, group, false)
        // Enlaza las vistas del layout; si falta alguna se informa su ID
        var missingId = R.id.textAllyTitle
        val textAllyTitle = ViewBindings.findChildViewById(view, R.id.textAllyTitle) as TextView?
        if (textAllyTitle != null) {
            missingId = R.id.buttonShowAll
            val buttonShowAll = ViewBindings.findChildViewById(view, R.id.buttonShowAll) as MaterialButton?
            if (buttonShowAll != null) {
                missingId = R.id.textMessage
                val textMessage = ViewBindings.findChildViewById(view, R.id.textMessage) as TextView?
                if (textMessage != null) {
                    missingId = R.id.textCategoriesEmpty
                    val textCategoriesEmpty = ViewBindings.findChildViewById(view, R.id.textCategoriesEmpty) as TextView?
                    if (textCategoriesEmpty != null) {
                        missingId = R.id.storeScrollView
                        // The scroll view is checked for presence but not kept in the binding.
                        if ((ViewBindings.findChildViewById(view, R.id.storeScrollView) as NestedScrollView?) != null) {
                            missingId = R.id.progressBar
                            val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
                            if (progressBar != null) {
                                missingId = R.id.recyclerAllies
                                val recyclerAllies = ViewBindings.findChildViewById(view, R.id.recyclerAllies) as RecyclerView?
                                if (recyclerAllies != null) {
                                    missingId = R.id.recyclerCategories
                                    val recyclerCategories = ViewBindings.findChildViewById(view, R.id.recyclerCategories) as RecyclerView?
                                    if (recyclerCategories != null) {
                                        missingId = R.id.searchCard
                                        // As with the scroll view, the search card is required but
                                        // not stored.
                                        if ((ViewBindings.findChildViewById(view, R.id.searchCard) as MaterialCardView?) != null) {
                                            missingId = R.id.searchView
                                            val searchView = ViewBindings.findChildViewById(view, R.id.searchView) as SearchView?
                                            if (searchView != null) {
                                                // Assumes the layout root is a `ConstraintLayout`;
                                                // any other root type throws `ClassCastException`
                                                // here.
                                                val root = view as ConstraintLayout
                                                val storeBinding = StoreBinding()
                                                storeBinding.textAllyTitle = textAllyTitle
                                                storeBinding.buttonShowAll = buttonShowAll
                                                storeBinding.textMessage = textMessage
                                                storeBinding.textCategoriesEmpty = textCategoriesEmpty
                                                storeBinding.progressBar = progressBar
                                                storeBinding.recyclerAllies = recyclerAllies
                                                storeBinding.recyclerCategories = recyclerCategories
                                                storeBinding.searchView = searchView
                                                _binding = storeBinding
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null, with `missingId` still set to
        // that view's ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not held; later `binding`
        // reads will throw.
        _binding = null
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // Clones the inflater onto the Hilt context wrapper, so views inflated by this fragment
        // receive that wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * The order matters here: `apiService` must already be injected by `onAttach`, the repository
     * must exist before the factory and `CategoryAdapter`, and the ViewModel must exist before the
     * observers and the load are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Obtener el contexto una vez para reutilizarlo
        val context = requireContext()

        // Initialize guest session manager
        guestSessionManager = PrefsStore(context, 1)

        // Create repository and view model
        allyDatabase = AllyDatabase(apiService, 13)
        storeRepository = StoreRepository(apiService)

        val factory = StoreViewModelFactory(storeRepository, 1)
        // Obtiene el ViewModel con la clave por defecto de su nombre de clase
        val provider = ViewModelResolver(viewModelStore, factory, getDefaultViewModelCreationExtras())
        val modelClass = StoreViewModel::class
        val qualifiedName = ClassNames.qualifiedNameOf(modelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key matches the default key format of `ViewModelProvider`, so this resolves to the
        // same stored instance that a default lookup of `StoreViewModel` in this `viewModelStore`
        // would return.
        storeViewModel = provider.resolve(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as StoreViewModel

        categoryAdapter = CategoryAdapter(StoreCallback(this, 4), storeRepository)

        binding.recyclerCategories.apply {
            setLayoutManager(LinearLayoutManager(requireContext()))
            setAdapter(categoryAdapter)
            // Both recycler views start hidden; within this class, only `showAllies` or
            // `showCategories` makes one of them visible.
            visibility = View.GONE
        }

        binding.textCategoriesEmpty.visibility = View.GONE

        // Inicializa el adaptador de aliados con el callback de clic
        allyAdapter = AllyAdapter(StoreCallback(this, 3))

        // Configura el RecyclerView para los aliados
        binding.recyclerAllies.apply {
            setLayoutManager(LinearLayoutManager(requireContext()))
            setAdapter(allyAdapter)
            visibility = View.GONE
        }

        // Oculta el título inicialmente
        binding.textAllyTitle.visibility = View.GONE

        // Configura el listener del SearchView
        binding.searchView.setOnQueryTextListener(AllyDatabase(this, 18))

        // Listener de cierre del SearchView
        binding.searchView.setOnCloseListener(SearchCloseListener(this, 14))

        // Configura el clic en el botón
        binding.buttonShowAll.setOnClickListener(ViewClickListener(this, 8))

        // The "show all" button stays hidden until `showAllies` reveals it, and `showCategories`
        // hides it again.
        binding.buttonShowAll.visibility = View.GONE

        // Observe categories
        storeViewModel.categories.observe(viewLifecycleOwner, LambdaObserver(StoreCallback(this, 0), 1))

        // Each observer is bound to `viewLifecycleOwner`, so observation stops when the view is
        // destroyed, which is also when `_binding` is cleared.
        storeViewModel.loadingFlag.observe(viewLifecycleOwner, LambdaObserver(StoreCallback(this, 1), 1))

        // Observe errors
        storeViewModel.errors.observe(viewLifecycleOwner, LambdaObserver(StoreCallback(this, 2), 1))

// Cargar datos
        if (guestSessionManager.isGuest()) {
            // In guest mode, the loading flag is set before the launch so the loading state is on
            // from the start. The coroutine runs in `viewModelScope`, so it outlives the view and
            // ends only when the ViewModel is cleared.
            Log.d("StoreFragment", "Modo invitado - Cargando datos ficticios")
            val viewModel = storeViewModel
            viewModel.isLoading.value = true
            viewModel.viewModelScope.launch(block = LoadStoreDataBlock(viewModel, null))
        } else {
           // For signed-in users, loading runs in the view lifecycle scope and is cancelled in
           // `onDestroyView`.
           viewLifecycleOwner.lifecycleScope.launch(block = StoreDataLoader(this, null))
        }

    }

    /**
     * Builds the wrapper only once; later calls leave both the wrapper and the flag unchanged.
     */
    fun initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // This flag decides whether `getContext` returns null once the base context is gone.
            disableGetContextFix = HiltFragmentSupport.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // Fetches the service through the generated component's app-level provider; this fails
            // with `ClassCastException` if the component is not a `ViewModelComponent`.
            apiService = (generatedComponent() as ViewModelComponent).appComponent.apiServiceProvider.get() as ApiService
        }
    }

    /**
     * Switches to ally mode by submitting the list, showing the title and ally list, hiding the
     * categories, and offering "show all" to return.
     */
    fun showAllies(title: String, allies: ArrayList<*>) {
        allyAdapter.submitList(allies)
        binding.textAllyTitle.text = title
        binding.textAllyTitle.visibility = View.VISIBLE
        binding.recyclerAllies.visibility = View.VISIBLE

        binding.textCategoriesEmpty.visibility = View.GONE
        binding.recyclerCategories.visibility = View.GONE
        binding.buttonShowAll.visibility = View.VISIBLE
    }

    /**
     * Switches back to category mode, resetting the search first so the query text matches the
     * visible list.
     */
    fun showCategories() {
        isSearchActive = true // Bandera activa mientras se restablece la vista
        // Passing false clears the text without submitting it as a query.
        binding.searchView.setQuery("", false)

        binding.textCategoriesEmpty.visibility = View.VISIBLE
        binding.recyclerCategories.visibility = View.VISIBLE

        binding.textAllyTitle.visibility = View.GONE
        binding.recyclerAllies.visibility = View.GONE
        binding.buttonShowAll.visibility = View.GONE

        isSearchActive = false // Resetea la bandera
    }

    /**
     * Uses double-checked locking: the manager is created at most once, even when several threads
     * ask at the same moment, and the lock is only taken while it is still null.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = hilt.FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): Factory {
        // Wraps the default factory so that ViewModels obtained through the standard path go
        // through Hilt's fragment factory.
        return HiltFragmentSupport.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun getContext(): Context? {
        // Returns null once the base context is gone, unless the fix is disabled, in which case
        // the existing wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }
}
