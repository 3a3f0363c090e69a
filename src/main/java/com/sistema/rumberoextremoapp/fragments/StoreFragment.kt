package com.sistema.rumberoextremoapp.fragments

import app.alliance.ui.AllyAdapter
import app.alliance.ui.CategoryAdapter
import app.api.ApiService
import app.binding.StoreBinding
import app.data.AllyDatabase
import app.handlers.ViewClickListener
import app.handlers.ViewModelComponent
import app.loaders.LoadStoreDataContinuation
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
import app.store.StoreDatabase
import W3.u_2
import O5.D_2
import d5.h
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import androidx.fragment.app.FragmentActivity as B_2
import f0.y_2
import u5.o_2
import kotlin.jvm.internal.ClassReference as d_2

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
import androidx.lifecycle.Q_2
import androidx.lifecycle.ViewModelProvider.Factory as Z_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

class StoreFragment : y_2(), GeneratedComponentManager<Any>
{

    // Hilt: contexto envuelto y gestor del componente del fragmento
    var contextWrapper: ContextWrapper? = null
    var disableGetContextFix = false
    @Volatile
    var componentManager: h? = null
    val componentManagerLock = Any()
    var injected = false

    var _binding: StoreBinding? = null

    // Throws if used before the view is created or after it is destroyed, since _binding is null
    // outside that span.
    val binding get() = _binding!!

    lateinit var  apiService: ApiService
    lateinit var storeViewModel: StoreViewModel
    lateinit var guestSessionManager: PrefsStore
    lateinit var storeRepository: AllyDatabase
    lateinit var storeDatabase: StoreDatabase

    var isSearchActive = false

    var currentList: Any = o_2.a

    /** All allies of the loaded categories, as the store callbacks read them. */
    @Suppress("UNCHECKED_CAST")
    var defaultValue: List<Ally>
        get() = currentList as List<Ally>
        set(value) {
            currentList = value
        }

    /** The store repository, as the signed-in loader reads it. */
    val database: StoreDatabase get() = storeDatabase

    lateinit var categoryAdapter: CategoryAdapter

    lateinit var allyAdapter: AllyAdapter


    override fun A(activity: Activity) {
        H_3 = true
        val wrapper = contextWrapper
        // Reattaching with a different activity fails here, because the wrapper made on the first
        // attach still holds the earlier context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initializeComponentContext()
        inject()
    }

    override fun B(host: B_2) {
        super.B(host)
        initializeComponentContext()
        inject()
    }

    override fun D(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater.inflate(2131558467, group, false)
        // Enlaza las vistas del layout; si falta alguna se informa su ID
        var missingId = 2131361879
        val textAllyTitle = a3.b_2.t(view, 2131361879) as TextView?
        if (textAllyTitle != null) {
            missingId = 2131361920
            val buttonShowAll = a3.b_2.t(view, 2131361920) as MaterialButton?
            if (buttonShowAll != null) {
                missingId = 2131362057
                val textMessage = a3.b_2.t(view, 2131362057) as TextView?
                if (textMessage != null) {
                    missingId = 2131362197
                    val textCategoriesEmpty = a3.b_2.t(view, 2131362197) as TextView?
                    if (textCategoriesEmpty != null) {
                        missingId = 2131362198
                        // This view is only checked for presence, not stored in the binding.
                        if ((a3.b_2.t(view, 2131362198) as NestedScrollView?) != null) {
                            missingId = 2131362320
                            val progressBar = a3.b_2.t(view, 2131362320) as ProgressBar?
                            if (progressBar != null) {
                                missingId = 2131362334
                                val recyclerAllies = a3.b_2.t(view, 2131362334) as RecyclerView?
                                if (recyclerAllies != null) {
                                    missingId = 2131362335
                                    val recyclerCategories = a3.b_2.t(view, 2131362335) as RecyclerView?
                                    if (recyclerCategories != null) {
                                        missingId = 2131362358
                                        if ((a3.b_2.t(view, 2131362358) as MaterialCardView?) != null) {
                                            missingId = 2131362359
                                            val searchView = a3.b_2.t(view, 2131362359) as SearchView?
                                            if (searchView != null) {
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
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun F() {
        H_3 = true
        // Drops the binding so the destroyed view hierarchy is not retained; later binding access
        // throws.
        _binding = null
    }

    override fun H(bundle: Bundle?): LayoutInflater {
        val inflater = super.H(bundle)
        // Inflated views get the fragment's wrapper as their context instead of the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun O(view: View) {
        // Obtener el contexto una vez para reutilizarlo
        val applicationContext = S()

        // Initialize guest session manager
        guestSessionManager = PrefsStore(applicationContext, 1)

        // Create repository and view model
        storeRepository = AllyDatabase(apiService, 13)
        storeDatabase = StoreDatabase(apiService)

        val factory = StoreViewModelFactory(storeDatabase, 1)
        // Obtiene el ViewModel con la clave por defecto de su nombre de clase
        val provider = ViewModelResolver(g(), factory, e())
        val modelClass = StoreViewModel::class as d_2
        val qualifiedName = ClassNames.qualifiedNameOf(modelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows the ViewModelProvider default key format, so this lookup resolves the
        // same instance as a default lookup for this class.
        storeViewModel = provider.resolve(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as StoreViewModel

        categoryAdapter = CategoryAdapter(StoreCallback(this, 4), storeDatabase)

        (binding.recyclerCategories as RecyclerView).apply {
            setLayoutManager(LinearLayoutManager(requireContext()))
            setAdapter(categoryAdapter)
            // The category list, ally list, title and button stay hidden until observed data or a
            // search shows them.
            visibility = View.GONE
        }

        (binding.textCategoriesEmpty as TextView).visibility = View.GONE

        // Inicializa el adaptador de aliados con el callback de clic
        allyAdapter = AllyAdapter(StoreCallback(this, 3))

        // Configura el RecyclerView para los aliados
        (binding.recyclerAllies as RecyclerView).apply {
            setLayoutManager(LinearLayoutManager(requireContext()))
            setAdapter(allyAdapter)
            visibility = View.GONE
        }

        // Oculta el título inicialmente
        (binding.textAllyTitle as TextView).visibility = View.GONE

        // Configura el listener del SearchView
        (binding.searchView as SearchView).setOnQueryTextListener(AllyDatabase(this, 18))

        // Listener de cierre del SearchView
        (binding.searchView as SearchView).setOnCloseListener(SearchCloseListener(this, 14))

        // Configura el clic en el botón
        (binding.buttonShowAll as MaterialButton).setOnClickListener(ViewClickListener(this, 8))

        (binding.buttonShowAll as MaterialButton).visibility = View.GONE

        // Observe categories
        storeViewModel.categories.observe(s(), LambdaObserver(StoreCallback(this, 0), 1))

        storeViewModel.allies.observe(s(), LambdaObserver(StoreCallback(this, 1), 1))

        // Observe errors
        storeViewModel.errors.observe(s(), LambdaObserver(StoreCallback(this, 2), 1))

// Cargar datos
        if (guestSessionManager.isGuest()) {
            Log.d("StoreFragment", "Modo invitado - Cargando datos ficticios")
            val viewModel = storeViewModel
            viewModel.isLoading.value = true
            D_2.p(Q_2.h(viewModel), null, LoadStoreDataContinuation(viewModel, null), 3)
        } else {
           D_2.p(Q_2.f(s()), null, StoreDataLoader(this, null), 3)
        }

    }

    fun initializeComponentContext() {
        if (contextWrapper == null) {
            // The wrapper and flag are computed only once, from the first non-wrapped context.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.o(), this)
            disableGetContextFix = u_2.F(super.o())
        }
    }

    fun inject() {
        // The flag is set before resolving, so the second call from the attach paths does nothing.
        if (!injected) {
            injected = true
            apiService = (generatedComponent() as ViewModelComponent).singletonComponent.apiServiceProvider.get() as ApiService
        }
    }

    // Switches to the ally view: ally list, title and show-all button visible, category views
    // hidden.
    fun showAllies(title: String, allies: ArrayList<*>) {
        allyAdapter.submitList(allies)
        (binding.textAllyTitle as TextView).text = title
        (binding.textAllyTitle as TextView).visibility = View.VISIBLE
        (binding.recyclerAllies as RecyclerView).visibility = View.VISIBLE

        (binding.textCategoriesEmpty as TextView).visibility = View.GONE
        (binding.recyclerCategories as RecyclerView).visibility = View.GONE
        (binding.buttonShowAll as MaterialButton).visibility = View.VISIBLE
    }

    // Reverses showAllies: category views visible, ally views and show-all button hidden.
    fun showCategories() {
        // isSearchActive is true only for the duration of the search view reset below.
        isSearchActive = true // Bandera activa mientras se restablece la vista
        (binding.searchView as SearchView).setQuery("", false)

        (binding.textCategoriesEmpty as TextView).visibility = View.VISIBLE
        (binding.recyclerCategories as RecyclerView).visibility = View.VISIBLE

        (binding.textAllyTitle as TextView).visibility = View.GONE
        (binding.recyclerAllies as RecyclerView).visibility = View.GONE
        (binding.buttonShowAll as MaterialButton).visibility = View.GONE

        isSearchActive = false // Resetea la bandera
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the @Volatile read skips the lock once the manager exists, and
        // the second check inside the lock keeps a single instance under concurrent calls.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = h(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun d(): Z_2 {
        return u_2.y(this, super.d())
    }

    override fun o(): Context? {
        // Returns null only when there is no base context and the fix flag is off; otherwise the
        // wrapper is created if needed and returned.
        if (super.o() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }
}
