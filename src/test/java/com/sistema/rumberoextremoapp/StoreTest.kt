/*
 * Drives MainActivity's Store tab and the ally detail against the backend's data, either as a
 * guest (the is_guest flag) or as a newly created signed-in user. openStore selects the tab while
 * whileBackendWaits keeps the backend's one handler busy, so a test can see the loading state
 * before any answer arrives. loaded then waits for the categories and lets frames run, so
 * RecyclerView rows exist for row(). Results are checked through the fragment's binding and
 * adapters, and outgoing intents through the activity's queue of started activities.
 */
package com.sistema.rumberoextremoapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.alliance.ui.CategoryAdapter
import app.model.Ally
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.sistema.rumberoextremoapp.fragments.AllyDetailFragment
import com.sistema.rumberoextremoapp.fragments.PaymentMethodsFragment
import com.sistema.rumberoextremoapp.fragments.StoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.Socket
import java.time.Duration

/** The Store tab (categories, subcategory allies, search) and the ally detail, with the backend stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @get:Rule val app = AppRule()
    /**
     * Set by openStore, which replaces it on every call. next() reads the intents started from
     * this activity.
     */
    private lateinit var main: MainActivity

    /** Lets frames run, so lists lay out their rows. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    /**
     * The toast text is a CharSequence, converted so it compares equal to plain strings.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    private fun shown(v: View) = v.visibility == View.VISIBLE
    /**
     * Only rows that have been laid out have holders, which is why idle() runs before this. The !!
     * fails the test when the row is absent.
     */
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!
    private fun next(): Intent? = shadowOf(main).nextStartedActivity

    /** Main as a guest or a signed-in user, then the Store tab (its load started, not yet answered). */
    private fun openStore(guest: Boolean): StoreFragment {
        // A guest is marked only by the is_guest preference. Otherwise a user is created, which
        // also signs it in.
        if (guest) RuntimeEnvironment.getApplication().getSharedPreferences("guest_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean("is_guest", true).commit()
        else FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@mail.com", "secreto1")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab's load starts inside this fragment transaction, so the transaction must run
        // while the backend is held.
        whileBackendWaits {
            main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_store
            main.supportFragmentManager.executePendingTransactions()
        }
        return main.supportFragmentManager.findFragmentByTag("STORE") as StoreFragment
    }

    /**
     * Runs [block] while the backend's one handler thread waits for the body of a request of ours,
     * so that a load started in [block] cannot be answered before it suspends. A stopped backend
     * answers nothing anyway.
     */
    private fun whileBackendWaits(block: () -> Unit) {
        // If no connection can be made, the block runs unguarded. This is the stopped-backend case
        // in the failure test.
        val socket = runCatching { Socket("127.0.0.1", app.backend.port) }.getOrElse { return block() }
        socket.use {
            val out = it.getOutputStream()
            // The headers announce one body byte but none is sent, so the handler blocks reading
            // the body until the '.' written after block().
            out.write("POST /wait HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: 1\r\n\r\n".toByteArray())
            out.flush()
            block()
            out.write('.'.code)
            out.flush()
            // Waits for the first byte of the reply, so the handler is free again before the test
            // goes on.
            it.getInputStream().read()
        }
    }

    private fun loaded(store: StoreFragment): StoreFragment {
        // The adapter gets items only after the backend answers. idle() then lays out their rows.
        app.waitUntil { store.categoryAdapter.itemCount > 0 }
        idle()
        return store
    }

    /** The ally list takes a new list after a diff on another thread. */
    private fun assertAllies(store: StoreFragment, vararg names: String) {
        val shownNames = { store.allyAdapter.currentList.map { (it as Ally).name } }
        // A timed-out wait is ignored, so the assertEquals below reports expected versus actual
        // names instead of a bare timeout.
        runCatching { app.waitUntil(5_000) { shownNames() == names.toList() } }
        assertEquals(names.toList(), shownNames())
    }

    /** Finds the ally through the store's search box and opens its detail. */
    private fun openAlly(name: String, guest: Boolean = true): AllyDetailFragment {
        val store = loaded(openStore(guest))
        // With submit set to false, only the text change filters the list, as in the search test.
        store.binding.searchView.setQuery(name, false)
        idle()
        // Row 0 is the first match for the name. The tests pass names that match one ally.
        store.binding.recyclerAllies.row(0).itemView.performClick()
        idle()
        val detail = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as AllyDetailFragment
        // The detail fills its fields after its own load, so waiting on the store name confirms
        // that the right ally arrived.
        app.waitUntil { detail.binding.tvStoreName.text.toString() == name }
        idle()
        return detail
    }

    @Test
    fun guestStoreLoadsCategoriesExpandsAndShowsSubcategoryAllies() {
        val store = openStore(guest = true)
        val b = store.binding
        // The progress bar is visible here only because the backend is still held.
        assertTrue(shown(b.progressBar))
        loaded(store)
        assertFalse(shown(b.progressBar))
        assertFalse(shown(b.textMessage))
        assertTrue(shown(b.recyclerCategories) && shown(b.textCategoriesEmpty))
        assertEquals(6, store.categoryAdapter.itemCount)

        // Row 1 holds the second category, whose subcategories stay collapsed until its header is
        // clicked.
        val header = b.recyclerCategories.row(1) as CategoryAdapter.CategoryHolder
        assertEquals("Entretenimiento", header.binding.nameView.text.toString())
        assertFalse(shown(header.binding.subcategoryLayout))
        header.binding.headerLayout.performClick()
        idle()
        // The holder is looked up again after the click, because expanding rebinds the row.
        val row = b.recyclerCategories.row(1) as CategoryAdapter.CategoryHolder
        assertTrue(shown(row.binding.subcategoryLayout))
        val subs = row.binding.subcategoryRecycler
        assertEquals(3, subs.adapter!!.itemCount)
        val discotecas = subs.row(0).itemView
        // The count badge shows the number of allies in parentheses: two allies give (2).
        assertEquals("(2)", discotecas.findViewById<TextView>(R.id.countView).text.toString())
        discotecas.performClick()
        idle()
        assertEquals("Aliados de Discotecas", b.textAllyTitle.text.toString())
        assertAllies(store, "Discoteca Eclipse", "Noche de Salsa Club")
        assertTrue(shown(b.recyclerAllies) && shown(b.buttonShowAll))
        assertFalse(shown(b.recyclerCategories))

        // Show all returns to the categories and hides the ally list, the button and the title.
        b.buttonShowAll.performClick()
        assertTrue(shown(b.recyclerCategories))
        assertFalse(shown(b.recyclerAllies) || shown(b.buttonShowAll) || shown(b.textAllyTitle))

        // A subcategory with no active ally ("Panaderías") stays on the categories with a toast.
        (b.recyclerCategories.row(4) as CategoryAdapter.CategoryHolder).binding.headerLayout.performClick()
        idle()
        // Row 1 of the fifth category's subcategories. Its count view is hidden because the
        // subcategory has no active ally.
        val panaderias = (b.recyclerCategories.row(4) as CategoryAdapter.CategoryHolder).binding.subcategoryRecycler.row(1).itemView
        assertFalse(shown(panaderias.findViewById(R.id.countView)))
        panaderias.performClick()
        assertEquals("No hay aliados en esta subcategoría", toast())
        assertTrue(shown(b.recyclerCategories))
    }

    @Test
    fun searchFiltersAlliesByNameAndClosingRestoresCategories() {
        val store = loaded(openStore(guest = true))
        val b = store.binding
        // Matching ignores case. The upper-case query finds one ally, and the title quotes the
        // query as typed, followed by the match count.
        b.searchView.setQuery("FARMACIA", false)
        assertAllies(store, "Farmacia Vida Sana")
        assertEquals("Resultados para \"FARMACIA\" (1)", b.textAllyTitle.text.toString())
        assertFalse(shown(b.recyclerCategories))
        // Only names match: "Discotecas" is a subcategory, "Restaurantes" a category.
        b.searchView.setQuery("Restaurantes", false)
        assertAllies(store)
        // Clearing the query goes back to the categories.
        b.searchView.setQuery("", false)
        assertTrue(shown(b.recyclerCategories))
        assertFalse(shown(b.recyclerAllies))

        // Allies shown from a subcategory; opening and closing the search box goes back to the categories.
        store.categoryAdapter.listener.invoke("Bares")
        assertAllies(store, "Bar El Farolito")
        b.searchView.isIconified = false
        // On an opened search view, the close button collapses it and also returns to the
        // categories.
        b.searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn).performClick()
        assertTrue(b.searchView.isIconified)
        assertTrue(shown(b.recyclerCategories))
        assertFalse(shown(b.recyclerAllies) || shown(b.buttonShowAll))
    }

    @Test
    fun signedInStoreLoadsThroughItsOwnLoader() {
        // The same six categories as the guest path, here loaded for a signed-in user.
        val store = loaded(openStore(guest = false))
        assertEquals(6, store.categoryAdapter.itemCount)
        assertTrue(shown(store.binding.recyclerCategories))
    }

    @Test
    fun failedLoadShowsTheErrorToGuestsAndAToastToSignedInUsers() {
        // The app's ApiService keeps the stand-in's address, where nothing answers any more.
        (RuntimeEnvironment.getApplication() as RumberoExtremoApp).appComponent.apiServiceProvider.get()
        // With the backend stopped, whileBackendWaits cannot connect, so openStore runs unguarded.
        app.backend.stop()
        val store = openStore(guest = true)
        app.waitUntil { shown(store.binding.textMessage) }
        // Guests see the error inline, with the same text as the latest toast.
        assertEquals(toast(), store.binding.textMessage.text.toString())
        assertFalse(shown(store.binding.progressBar))
        assertFalse(shown(store.binding.recyclerCategories))

        // Finishes the first MainActivity before openStore builds a new one and replaces main.
        main.finish()
        val signedIn = openStore(guest = false)
        // Signed-in users get only the toast: the message view stays hidden and the adapter stays
        // empty.
        app.waitUntil { toast() == "Error al cargar datos" }
        assertFalse(shown(signedIn.binding.textMessage))
        assertEquals(0, signedIn.categoryAdapter.itemCount)
    }

    @Test
    fun allyDetailShowsTheAllyOpensContactsAndTheFullScreenImage() {
        val detail = openAlly("La Terraza Gourmet")
        val b = detail.binding
        assertEquals("10%", b.tvFeaturedName.text.toString())
        assertEquals("J-40123456-7", b.tvStoreRif.text.toString())
        assertEquals("Cocina de autor con vista a la ciudad y coctelería de la casa.", b.tvDescription.text.toString())
        assertTrue(b.ivFeaturedLogo.drawable != null)
        // The label counts the carousel images: three images give three pages in the pager below.
        assertEquals("3 productos destacados", b.tvProductsLabel.text.toString())
        assertTrue(shown(b.cardProductCarousel) && shown(b.tabIndicator))
        assertEquals(3, b.vpProductCarousel.adapter!!.itemCount)

        b.tvContactPhone.performClick()
        // The phone opens the dialer with a tel: URI and does not place the call.
        next()!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:0212-2634455", it.dataString) }
        b.tvContactAddress.performClick()
        next()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The address goes into a URI-encoded geo query with 0,0 as coordinates, so the
            // receiving map app searches by the text.
            assertEquals("geo:0,0?q=" + Uri.encode("Av. Francisco de Miranda, Torre Parque Cristal, Caracas"), it.dataString)
        }
        b.tvContactWebsite.performClick()
        assertEquals("https://www.laterrazagourmet.com", next()!!.dataString)

        // The pager's first child is the RecyclerView that holds its pages, so row(0) is the first
        // product image.
        val pages = b.vpProductCarousel.getChildAt(0) as RecyclerView
        pages.row(0).itemView.findViewById<View>(R.id.imageView).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(shown(dialog.findViewById(R.id.photoView)))
        // The dialog's own close button dismisses it.
        dialog.findViewById<View>(R.id.btnCloseFullscreen).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun allyWithoutContactDataOrImagesOpensNothing() {
        val b = openAlly("Canta Conmigo Karaoke").binding
        // A missing address shows placeholder text. Clicking it or the website then starts no
        // activity.
        assertEquals("Dirección no disponible", b.tvContactAddress.text.toString())
        b.tvContactAddress.performClick()
        b.tvContactWebsite.performClick()
        assertNull(next())
        // With no images, the carousel card is hidden and a no-image text is shown instead.
        assertFalse(shown(b.cardProductCarousel))
        assertTrue(shown(b.tvNoProductImage))
    }

    @Test
    fun payAsksGuestsToSignInAndOpensPaymentMethodsWhenSignedIn() {
        openAlly("Burger Rumba").binding.btnPayNow.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Inicio de sesión requerido", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // For a guest, the positive button opens PrimaryActivity and finishes MainActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(PrimaryActivity::class.java.name, next()!!.component!!.className)
        assertTrue(main.isFinishing)

        // A second MainActivity, signed in this time; main now refers to it.
        openAlly("Burger Rumba", guest = false).binding.btnPayNow.performClick()
        idle()
        val methods = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as PaymentMethodsFragment
        // The detail passes the ally's id and RIF to the payment methods screen as arguments.
        assertEquals(2, methods.requireArguments().getInt("allyId"))
        assertEquals("J-41234567-0", methods.requireArguments().getString("allyRif"))
    }
}
