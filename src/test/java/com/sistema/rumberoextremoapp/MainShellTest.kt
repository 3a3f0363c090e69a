/*
 * Drives MainActivity under Robolectric to check tab switching, the chat overlay and the Back-key
 * exit rule, which differs for guests and signed-in users. Each test starts the activity through
 * launch, which sets guest or account state before the activity is created. Each test then acts on
 * views and runs the main looper with settle, so fragment transactions and dialog clicks take
 * effect before the assertions. Dialogs are found through Robolectric's latest-dialog record, so
 * each check reads whichever dialog opened most recently.
 */
package com.sistema.rumberoextremoapp

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.prefs.PrefsStore
import com.google.firebase.auth.FirebaseAuth
import com.sistema.rumberoextremoapp.fragments.ChatFragment
import com.sistema.rumberoextremoapp.fragments.HomeFragment
import com.sistema.rumberoextremoapp.fragments.ProfileFragment
import com.sistema.rumberoextremoapp.fragments.StoreFragment
import java.time.Duration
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

/** The bottom navigation, the chat button and Back in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val app = AppRule()

    private fun launch(guest: Boolean): MainActivity {
        // The session state has to be chosen before the activity is built. Creating the account
        // through Firebase Auth also signs that account in.
        if (guest) PrefsStore(RuntimeEnvironment.getApplication()).setGuest(true)
        else FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@rumbero.com", "secreto1")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * idleFor moves the looper clock forward one second and runs whatever falls due in that time.
     * This includes work posted with a short delay, which plain idle would leave pending.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun MainActivity.select(id: Int) {
        // Setting selectedItemId goes through the same selection handling as a tap, so the
        // activity's own navigation code runs.
        bottomNavigation.selectedItemId = id
        settle()
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The !! fails the test at once if the dialog has no appcompat title view.
     */
    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun bottomNavigationSwitchesTabs() {
        val activity = launch(guest = false)
        assertTrue(activity.shown() is HomeFragment)
        activity.select(R.id.nav_store)
        assertTrue(activity.shown() is StoreFragment)
        assertEquals(R.id.nav_store, activity.bottomNavigation.selectedItemId)
        activity.select(R.id.nav_profile)
        assertTrue(activity.shown() is ProfileFragment)
        activity.select(R.id.nav_home)
        assertTrue(activity.shown() is HomeFragment)
    }

    @Test
    fun guestProfileAsksToSignIn() {
        val activity = launch(guest = true)
        activity.select(R.id.nav_profile)
        // For a guest, the profile tab raises a sign-in prompt. Its negative button dismisses the
        // prompt, and HomeFragment stays in the container.
        val stay = latestAlert()
        assertEquals("Iniciar sesión", stay.title())
        stay.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertFalse(stay.isShowing)
        assertTrue(activity.shown() is HomeFragment)
        assertFalse(activity.isFinishing)

        activity.select(R.id.nav_profile)
        // The positive button starts LoginActivity, finishes this activity and clears the guest
        // flag in PrefsStore.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertFalse(PrefsStore(activity).isGuest())
    }

    @Test
    fun chatButtonOpensChatAndBackCloses() {
        val activity = launch(guest = true)
        // Opening chat hides both the bottom bar and the chat button. Back then removes the
        // fragment tagged CHAT and shows both again, without finishing.
        activity.fabChat.performClick()
        settle()
        assertTrue(activity.shown() is ChatFragment)
        assertEquals(View.GONE, activity.bottomNavigation.visibility)
        assertEquals(View.GONE, activity.fabChat.visibility)

        activity.onBackPressed()
        settle()
        assertTrue(activity.shown() is HomeFragment)
        assertNull(activity.supportFragmentManager.findFragmentByTag("CHAT"))
        assertEquals(View.VISIBLE, activity.bottomNavigation.visibility)
        assertEquals(View.VISIBLE, activity.fabChat.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backAtRootAsksOnlyGuests() {
        val guest = launch(guest = true)
        // At the root, a guest gets an exit confirmation: negative keeps the activity and positive
        // finishes it.
        guest.onBackPressed()
        val confirm = latestAlert()
        assertEquals("Salir de la aplicación", confirm.title())
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertFalse(guest.isFinishing)
        guest.onBackPressed()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(guest.isFinishing)

        val user = launch(guest = false)
        // A signed-in user finishes on Back with no dialog. The latest dialog is the same object
        // before and after, compared by identity.
        val before = ShadowDialog.getLatestDialog()
        user.onBackPressed()
        assertTrue(user.isFinishing)
        assertTrue(before === ShadowDialog.getLatestDialog())
    }
}
