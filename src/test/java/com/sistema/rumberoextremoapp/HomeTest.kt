/*
 * Covers HomeFragment inside MainActivity opened as a guest: the three lists of banners, allies
 * and promotions filled from the backend, the empty-allies and failed-load states, search
 * filtering and submitting, item taps and the greeting. The feed arrives after launch, so tests
 * wait until the banner list holds three items before reading the others. A test that needs
 * different backend data starts a second server from an edited copy of the default data file, and
 * a failed load is forced by pointing BackendConfig.PROPERTY at an unreachable address.
 */
package com.sistema.rumberoextremoapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.network.BackendConfig
import app.prefs.PrefsStore
import backend.BackendServer
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.sistema.rumberoextremoapp.fragments.HomeFragment
import com.sistema.rumberoextremoapp.fragments.SearchResultsFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home feed, its greeting, its search and tapping its items (a guest in MainActivity, unless signed in). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val app = AppRule()

    private fun openHome(): Pair<MainActivity, HomeFragment> {
        PrefsStore(RuntimeEnvironment.getApplication()).setGuest(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.findFragmentByTag("HOME") as HomeFragment
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * -1 while the list has no adapter, so it never equals a count a test waits for.
     */
    private fun count(list: RecyclerView) = list.adapter?.itemCount ?: -1

    /**
     * Collects the text of every TextView under a view, depth first, to look for titles and prices
     * inside item rows.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Looks the view up by id under the fragment's root view.
     */
    private fun HomeFragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun feedFillsTheThreeCarousels() {
        val (_, home) = openHome()
        // Right after launch the feed is either still loading or already in.
        assertTrue(home.loadingProgressBar.visibility == View.VISIBLE || count(home.bannerRecyclerView) == 3)
        app.waitUntil { count(home.bannerRecyclerView) == 3 }
        settle()
        assertEquals(5, count(home.commercialAllyRecyclerView))
        assertEquals(4, count(home.promotionRecyclerView))
        assertEquals(View.GONE, home.loadingProgressBar.visibility)
        // Neither the empty-allies text nor the error text shows after a good load.
        assertFalse(home.visible(R.id.emptyPagosTextView) || home.visible(R.id.errorTextView))
        assertTrue(texts(home.bannerRecyclerView).contains("Noches de Rumba Extrema"))
        // The promotion rows show a formatted price and the discount.
        assertTrue(texts(home.promotionRecyclerView).containsAll(listOf("Ladies Night en Eclipse", "$10.00", "50% OFF")))
    }

    @Test
    fun emptyAlliesAndFailedLoad() {
        // Copies the default data with every ally marked not destacado, so no ally reaches the
        // home list.
        val data = JsonParser.parseString(File(BackendServer.DEFAULT_DATA).readText()).asJsonObject
        data.getAsJsonArray("aliados").forEach { it.asJsonObject.addProperty("destacado", false) }
        val file = File.createTempFile("backend", ".json").apply { writeText(data.toString()); deleteOnExit() }
        // The data property is only needed while the server starts, so it is cleared right after
        // start and later servers use the default data.
        System.setProperty(BackendServer.DATA_PROPERTY, file.path)
        val noAllies = BackendServer.start(0)
        System.clearProperty(BackendServer.DATA_PROPERTY)
        try {
            val (_, home) = openHome()
            app.waitUntil { count(home.bannerRecyclerView) == 3 }
            assertEquals(0, count(home.commercialAllyRecyclerView))
            // With no allies the empty text shows in place of the list.
            assertTrue(home.visible(R.id.emptyPagosTextView))
        } finally {
            noAllies.stop()
        }

        // Nothing answers at this address, so the feed load fails.
        System.setProperty(BackendConfig.PROPERTY, "http://127.0.0.1:1/")
        try {
            val (_, home) = openHome()
            app.waitUntil { home.errorTextView.visibility == View.VISIBLE }
            assertTrue(home.errorTextView.text.isNotBlank())
            // The error shown on screen is also toasted.
            assertEquals(home.errorTextView.text.toString(), ShadowToast.getTextOfLatestToast())
            // After a failure both the content scroll view and the spinner are hidden.
            assertFalse(home.visible(R.id.scrollView) || home.visible(R.id.loadingProgressBar))
        } finally {
            System.clearProperty(BackendConfig.PROPERTY)
        }
    }

    @Test
    fun searchFiltersRestoresAndSubmits() {
        val (activity, home) = openHome()
        app.waitUntil { count(home.bannerRecyclerView) == 3 }
        val search = home.requireView().findViewById<SearchView>(R.id.searchView)
        // With submit false the loaded lists are filtered in place; RUMBA matches one banner and
        // one ally regardless of case, and no promotion, so the promotion title is hidden.
        search.setQuery("RUMBA", false)
        settle()
        assertEquals(listOf(1, 1, 0), listOf(home.bannerRecyclerView, home.commercialAllyRecyclerView, home.promotionRecyclerView).map(::count))
        assertTrue(home.visible(R.id.textBannerTitle) && home.visible(R.id.textAllyTitle))
        assertFalse(home.visible(R.id.textPromotionTitle))

        // An empty query brings back the full lists and the hidden title.
        search.setQuery("", false)
        settle()
        assertEquals(listOf(3, 5, 4), listOf(home.bannerRecyclerView, home.commercialAllyRecyclerView, home.promotionRecyclerView).map(::count))
        assertTrue(home.visible(R.id.textPromotionTitle))

        // Submitting puts SearchResultsFragment in the container; its results show up later, hence
        // the wait.
        search.setQuery("farmacia", true)
        app.waitUntil {
            val shown = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
            shown is SearchResultsFragment && texts(shown.requireView()).contains("Farmacia Vida Sana")
        }
    }

    @Test
    fun tappingItems() {
        val (activity, home) = openHome()
        app.waitUntil { count(home.bannerRecyclerView) == 3 }
        settle()
        // A banner tap toasts its title, as does a promotion tap below.
        home.bannerRecyclerView.getChildAt(0).performClick()
        assertEquals(home.banners[0].title, ShadowToast.getTextOfLatestToast())
        home.promotionRecyclerView.getChildAt(0).performClick()
        assertEquals(home.promotions[0]!!.title, ShadowToast.getTextOfLatestToast())

        // An ally tap toasts its name and leaves home in the container.
        home.commercialAllyRecyclerView.getChildAt(0).performClick()
        settle()
        assertEquals(home.commercialAllies[0].name, ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) === home)
    }

    @Test
    fun greetingNamesTheRegisteredUserAndAGuest() {
        // A guest is greeted as Invitado.
        assertEquals("Hola, Invitado", openHome().second.userNameTextView.text.toString())
        for (name in listOf("Rosmary", "Eudomar")) {
            // Each round registers a new user through the register screen, starts Main with the
            // intent registration produced, and signs out at the end so the next name registers
            // fresh.
            val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
            register.etFirstName.setText(name)
            register.etLastName.setText("Pérez")
            register.etAge.setText("25")
            register.etAddress.setText("Caracas")
            register.etIdentification.setText("V-1")
            register.etPhone.setText("04141234567")
            register.etEmail.setText("$name@mail.com")
            register.etPassword.setText("clave123")
            register.btnRegistro.performClick()
            settle()
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(register).nextStartedActivity).setup().get()
            val home = main.supportFragmentManager.findFragmentByTag("HOME") as HomeFragment
            // The greeting fills in after launch, so it is awaited.
            app.waitUntil { home.userNameTextView.text.toString() == "Hola, $name" }
            FirebaseAuth.getInstance().signOut()
        }
    }
}
