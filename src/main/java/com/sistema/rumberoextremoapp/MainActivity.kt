package com.sistema.rumberoextremoapp

import A6.i

import V2.z_2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider.Factory as Z_2

import app.handlers.BackStackChangeListener
import app.handlers.ComponentImpl
import app.handlers.MainDialogClickListener
import app.handlers.MainInitListener
import app.handlers.ViewClickListener

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager
import com.sistema.rumberoextremoapp.fragments.HomeFragment

import databinding.ActivityMainBinding

import di.ViewModelBuilder

import f0.a_2

import g.b_2
import g.h

import navigation.MainListener

import app.prefs.PrefsStore

/**
 * Actividad principal que contiene el fragmento principal y la barra inferior.
 */
class MainActivity : h(), GeneratedComponentManager<Any> {

    lateinit var binding: ActivityMainBinding
    lateinit var bottomNavigation: BottomNavigationView
    lateinit var fabChat: FloatingActionButton
    lateinit var auth: FirebaseAuth
    lateinit var guestSessionManager: PrefsStore

    @JvmField
    @Volatile
    var componentManager: d5.b_2? = null
    @JvmField
    val lock = Any()
    @JvmField
    var injected = false

    /** The fragment manager, as the bottom-navigation handler reads it. */
    fun fragmentManager() = supportFragmentManager

    /**
     * Registered in the constructor so the listener is in place before onCreate.
     */
    init {
        j(MainInitListener(this, 0))
    }

    /**
     * Double-checked locking: the lock makes only one d5.b_2 get built; the outer check avoids
     * locking once it exists.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = d5.b_2(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Wraps the default factory; only the ChatViewModel key is routed to the builder.
     */
    override fun d(): Z_2 {
        val delegateFactory = super.d()
        // Fábrica que crea los ViewModels registrados para esta actividad
        val activityComponent = EntryPoints.get(this, c5.a_2::class.java) as ComponentImpl
        val viewModelKeys = z_2("com.sistema.rumberoextremoapp.chat.ChatViewModel")
        val builder = ViewModelBuilder(activityComponent.singletonComponent, activityComponent.retainedComponent)
        return c5.f_2(viewModelKeys, delegateFactory, builder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflar el layout y comprobar que existen las vistas requeridas
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val navigationView = a3.b_2.t(view, R.id.bottom_navigation) as BottomNavigationView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bottom_navigation)))
        val layout = view as ConstraintLayout
        val chatButton = a3.b_2.t(view, R.id.fab_chat) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fab_chat)))
        if (a3.b_2.t(view, R.id.fragment_container) as FragmentContainerView? == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fragment_container)))
        }
        // Built only after all three lookups succeeded.
        binding = ActivityMainBinding(layout, navigationView, chatButton)
        setContentView(layout)

        bottomNavigation = binding.bottomNavigation as BottomNavigationView
        fabChat = binding.fabChat as FloatingActionButton

        auth = FirebaseAuth.getInstance()
        FirebaseFirestore.getInstance()
        guestSessionManager = PrefsStore(this, 1)

        bottomNavigation.setOnItemSelectedListener(MainListener(this, 3))

        fabChat.setOnClickListener(ViewClickListener(this, 0))

        m().n.add(BackStackChangeListener(this))

        // A signed-in user clears the guest flag. With no user and no guest flag, the app goes to
        // login and finishes.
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

        // Only on first creation; after recreation the fragment manager restores HOME, so no
        // duplicate is added.
        if (savedInstanceState == null) {
            val fragment = HomeFragment()
            val transaction = a_2(m())
            transaction.k(R.id.fragment_container, fragment, "HOME")
            transaction.f()
        }
    }

    override fun onBackPressed() {
        // With entries on the back stack, pop one. Then restore the bottom bar and chat button
        // unless the fragment now shown is tagged "CHAT".
        if (m().d.size + (if (m().h != null) 1 else 0) > 0) {

            m().S()

            val currentFragment = m().D(R.id.fragment_container)

            if (currentFragment?.C != "CHAT") {
                bottomNavigation.setVisibility(View.VISIBLE)
                fabChat.show()
            }

        } else {
            // At the root, guests must confirm exit; everyone else gets the default back behavior.
            if (guestSessionManager.isGuest()) {
                val builder = i(this)
                val params = builder.c as b_2
                params.d = "Salir de la aplicación"
                params.f = "¿Estás seguro que deseas salir?"
                builder.h("Salir", MainDialogClickListener(this, 0))
                builder.g("Cancelar", null)
                builder.d().show()
            } else {
                super.onBackPressed()
            }
        }
    }
}
