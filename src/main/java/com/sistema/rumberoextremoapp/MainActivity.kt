/*
 * Hosts a fragment container with a bottom navigation bar and a chat button, and takes part in
 * Hilt injection through GeneratedComponentManager. Construction registers a MainInitListener for
 * when a context becomes available. generatedComponent builds the component lazily, and the
 * ViewModel factory draws on the activity entry point. onCreate inflates the layout and checks its
 * views by hand, then wires the listeners. It uses the Firebase user and the PrefsStore guest flag
 * to choose: greet the user, greet a guest, or go to LoginActivity. It adds HomeFragment only on
 * first creation. onBackPressed pops fragments first; with none left, it asks a guest before
 * leaving.
 */
package com.sistema.rumberoextremoapp

import hilt.SingletonSet

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.ViewModelProvider

import app.handlers.BackStackChangeListener
import app.handlers.ComponentImpl
import app.handlers.MainDialogClickListener
import app.handlers.MainInitListener
import app.handlers.ViewClickListener

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager
import com.sistema.rumberoextremoapp.fragments.HomeFragment

import databinding.ActivityMainBinding

import di.ViewModelBuilder

import navigation.BottomNavigationListener

import app.prefs.PrefsStore

/**
 * Actividad principal que contiene el fragmento principal y la barra inferior.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    lateinit var binding: ActivityMainBinding
    lateinit var bottomNavigation: BottomNavigationView
    lateinit var fabChat: FloatingActionButton
    lateinit var auth: FirebaseAuth
    lateinit var guestSessionManager: PrefsStore

    @JvmField
    @Volatile
    var componentManager: hilt.ActivityComponentManager? = null
    /**
     * Serves only as the monitor for the locked second check in generatedComponent.
     */
    @JvmField
    val lock = Any()
    @JvmField
    var injected = false

    /**
     * Registered in the initializer, before onCreate, because context-available callbacks are
     * dispatched during super.onCreate; a listener added later would miss that call.
     */
    init {
        addOnContextAvailableListener(MainInitListener(this, 0))
    }

    /**
     * Double-checked locking: the lock makes only one ActivityComponentManager get built; the outer check avoids
     * locking once it exists.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = hilt.ActivityComponentManager(this)
                }
            }
        }
        // The !! holds here, because the block above assigns componentManager whenever it was
        // null.
        return componentManager!!.generatedComponent()
    }

    /**
     * The key set holds the single name ChatViewModel, and the framework default factory is passed
     * in as the delegate. The builder gets the app and retained components from the activity entry
     * point; the cast throws ClassCastException if that entry point is not a ComponentImpl.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val delegateFactory = super.getDefaultViewModelProviderFactory()
        // Fábrica que crea los ViewModels registrados para esta actividad
        val activityComponent = EntryPoints.get(this, hilt.ActivityEntryPoint::class.java) as ComponentImpl
        val viewModelKeys = SingletonSet("com.sistema.rumberoextremoapp.chat.ChatViewModel")
        val builder = ViewModelBuilder(activityComponent.appComponent, activityComponent.retainedComponent)
        return hilt.HiltViewModelFactory(viewModelKeys, delegateFactory, builder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflar el layout y comprobar que existen las vistas requeridas
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val navigationView = ViewBindings.findChildViewById(view, R.id.bottom_navigation) as BottomNavigationView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bottom_navigation)))
        // The root view must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        val chatButton = ViewBindings.findChildViewById(view, R.id.fab_chat) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fab_chat)))
        // fragment_container is only checked for presence; the binding keeps only the root, the
        // navigation bar and the chat button.
        if (ViewBindings.findChildViewById(view, R.id.fragment_container) as FragmentContainerView? == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fragment_container)))
        }
        binding = ActivityMainBinding(layout, navigationView, chatButton)
        setContentView(layout)

        bottomNavigation = binding.bottomNavigation
        fabChat = binding.fabChat

        auth = FirebaseAuth.getInstance()
        FirebaseFirestore.getInstance()
        guestSessionManager = PrefsStore(this, 1)

        bottomNavigation.setOnItemSelectedListener(BottomNavigationListener(this, 3))

        fabChat.setOnClickListener(ViewClickListener(this, 0))

        supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(this))

        // A signed-in user clears the guest flag. With no user, the flag chooses between guest
        // mode and finishing into LoginActivity.
        val currentUser = auth.currentUser
        if (currentUser != null) {
            Log.d("MainActivity", "Usuario autenticado: ${currentUser.email}")
            guestSessionManager.setGuest(false)
            Toast.makeText(this, "Bienvenido ${currentUser.email}", Toast.LENGTH_SHORT).show()
        } else {
            if (guestSessionManager.isGuest()) {
                Log.d("MainActivity", "Usuario en modo invitado")
                Toast.makeText(this, "Explorando como invitado", Toast.LENGTH_SHORT).show()
            } else {
                Log.d("MainActivity", "Sin sesión - redirigiendo al login")
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }

        // savedInstanceState is null only on first creation. After recreation the fragment manager
        // restores its fragments, and this replace would swap the restored one for a fresh
        // HomeFragment.
        if (savedInstanceState == null) {
            val fragment = HomeFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment, "HOME")
            transaction.commit()
        }
    }

    /**
     * With back stack entries, it pops one and brings back the bottom bar and chat button unless
     * the container's fragment is tagged "CHAT"; a null fragment counts as not CHAT. With an empty
     * stack, a guest gets a confirm dialog whose positive button uses MainDialogClickListener
     * selector 0. Any other user gets the default back behaviour.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {

            supportFragmentManager.popBackStack()

            val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

            if (currentFragment?.tag != "CHAT") {
                bottomNavigation.setVisibility(View.VISIBLE)
                fabChat.show()
            }

        } else {
            if (guestSessionManager.isGuest()) {
                val builder = MaterialAlertDialogBuilder(this)
                builder.setTitle("Salir de la aplicación")
                builder.setMessage("¿Estás seguro que deseas salir?")
                builder.setPositiveButton("Salir", MainDialogClickListener(this, 0))
                builder.setNegativeButton("Cancelar", null)
                builder.create().show()
            } else {
                super.onBackPressed()
            }
        }
    }
}
