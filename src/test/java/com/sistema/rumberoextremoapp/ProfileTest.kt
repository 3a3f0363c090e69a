/*
 * Covers the profile tab and EditProfileActivity against Firebase Auth and a Firestore users
 * collection keyed by uid. signIn creates the account and, if asked, writes its document before
 * any screen starts. openProfile selects the profile tab and waits for its views. The tests read
 * views, toasts, dialogs and started activities, and re-read the stored document through doc to
 * see what a save wrote.
 */
package com.sistema.rumberoextremoapp

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profile tab (ProfileFragment in MainActivity) and EditProfileActivity. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val app = AppRule()

    /**
     * A getter, so each use calls FirebaseAuth.getInstance() again.
     */
    private val auth get() = FirebaseAuth.getInstance()
    /**
     * The document has no address. The profile therefore shows the missing-address text, and the
     * edit form starts with an empty address.
     */
    private val profile = mapOf(
        "name" to "Ana Pérez", "email" to "ana@mail.com", "phone" to "04141234567",
        "age" to 30, "identification" to "V-123", "tipo" to "frecuente"
    )

    /** Signs a new account in and stores [doc] (if any) as its profile document; returns the uid. */
    private fun signIn(doc: Map<String, Any?>? = profile): String {
        auth.createUserWithEmailAndPassword("ana@mail.com", "secret1")
        // The uid is read right after creation, relying on the new account already being the
        // current user.
        val uid = auth.currentUser!!.uid
        if (doc != null) users().document(uid).set(doc)
        // Runs pending main-looper work before any screen opens.
        shadowOf(Looper.getMainLooper()).idle()
        return uid
    }

    private fun users() = FirebaseFirestore.getInstance().collection("users")
    /**
     * Reads the task's result at once; Task.getResult throws if the read has not completed.
     */
    private fun doc(uid: String) = users().document(uid).get().result!!

    private fun openProfile(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigation.selectedItemId = R.id.nav_profile
        // The name view exists only once the profile fragment's layout is in place.
        app.waitUntil { main.findViewById<TextView?>(R.id.tvName) != null }
        return main
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun profileShowsTheSignedInUsersDocument() {
        // The image URL points at a path the test backend is not expected to serve, so the image
        // load fails.
        signIn(profile + ("profile_image_url" to app.backend.baseUrl + "no-such-avatar.png"))
        val main = openProfile()
        app.waitUntil { text(main, R.id.tvName) == "Ana Pérez" }
        // The action bar greets the user by the stored name.
        assertEquals("Hola, Ana Pérez", main.supportActionBar!!.title)
        assertEquals("ana@mail.com", text(main, R.id.tvEmail))
        assertEquals("04141234567", text(main, R.id.tvPhone))
        // With no address field stored, the fallback text is shown. An age of 30 is shown as 30
        // años.
        assertEquals("Dirección no disponible", text(main, R.id.tvAddress))
        assertEquals("30 años", text(main, R.id.tvAge))
        assertEquals("V-123", text(main, R.id.tvIdentification))
        assertNotNull(main.findViewById<ImageView>(R.id.ivProfile).drawable) // Glide's placeholder / error image
    }

    @Test
    fun profileWithoutDocumentSaysSo() {
        signIn(doc = null)
        val main = openProfile()
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Datos de usuario no encontrados en la base de datos." }
        // Without a document, the title stays Mi Perfil.
        assertEquals("Mi Perfil", main.supportActionBar!!.title)
    }

    @Test
    fun profileMenuEditsReloadsOpensSettingsPagesAndSignsOut() {
        val uid = signIn()
        val main = openProfile()
        // The view bound as btnChat is the one that starts EditProfileActivity for a result.
        main.findViewById<TextView>(R.id.btnChat).performClick()
        val edit = shadowOf(main).nextStartedActivityForResult
        assertEquals(EditProfileActivity::class.java.name, edit.intent.component!!.className)
        // The document changes before the result comes back, so the reload on RESULT_OK picks up
        // the new name.
        users().document(uid).set(profile + ("name" to "Ana María"))
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, null)
        app.waitUntil { text(main, R.id.tvName) == "Ana María" }
        assertEquals("Perfil actualizado", ShadowToast.getTextOfLatestToast())

        // btnCalculadora starts SettingsActivity. btnBcv and btnTermsPolicies open dialogs whose
        // custom frame holds a WebView loading an asset page.
        main.findViewById<TextView>(R.id.btnCalculadora).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.findViewById<TextView>(R.id.btnBcv).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val web = dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom).getChildAt(0) as WebView
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).lastLoadedUrl)
        dialog.dismiss()
        main.findViewById<TextView>(R.id.btnTermsPolicies).performClick()
        val terms = ShadowDialog.getLatestDialog().findViewById<FrameLayout>(androidx.appcompat.R.id.custom)
        assertEquals("file:///android_asset/terms_condition.html", shadowOf(terms.getChildAt(0) as WebView).lastLoadedUrl)

        // btnInvite signs out, starts LoginActivity and finishes the activity.
        main.findViewById<TextView>(R.id.btnInvite).performClick()
        assertNull(auth.currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun editProfileFillsSavesAndReturnsOk() {
        val uid = signIn()
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // The form fills from the stored document, and the age 30 appears as text.
        app.waitUntil { edit.etName.text.toString() == "Ana Pérez" }
        assertEquals("30", edit.editTextUserAge.text.toString())
        edit.etName.setText("Ana María")
        edit.etAddress.setText("Caracas")
        edit.editTextUserAge.setText("31")
        // Saving writes the edits, sets RESULT_OK, shows a toast and finishes.
        edit.buttonSave.performClick()
        app.waitUntil { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("Profile updated successfully!", ShadowToast.getTextOfLatestToast())
        val saved = doc(uid)
        assertEquals("Ana María", saved.getString("name"))
        assertEquals("Caracas", saved.getString("address"))
        // Firestore returns whole numbers as Long, so the age is read through Number.
        assertEquals(31L, (saved.get("age") as Number).toLong())
        // A field the form does not show survives the save.
        assertEquals("frecuente", saved.getString("tipo"))
    }

    @Test
    fun editProfileValidatesAndCancels() {
        val uid = signIn()
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        app.waitUntil { edit.etName.text.isNotEmpty() }
        // Save is refused while any field is empty, and again for a non-numeric age.
        edit.buttonSave.performClick() // the address is still empty
        assertEquals("Please complete all fields", ShadowToast.getTextOfLatestToast())
        edit.etAddress.setText("Caracas")
        edit.editTextUserAge.setText("2a")
        edit.buttonSave.performClick()
        assertEquals("Age must be a valid number", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        // Neither refused save wrote the address.
        assertNull(doc(uid).getString("address"))
        // Cancel finishes the activity with RESULT_CANCELED.
        edit.buttonCancel.performClick()
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).resultCode)
    }

    @Test
    fun editProfileWithoutDocumentOrUser() {
        signIn(doc = null)
        // A signed-in user with no document gets a prompt to fill in their details.
        Robolectric.buildActivity(EditProfileActivity::class.java).setup()
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "User profile not found. Please fill in your details." }
        // After sign-out, a new EditProfileActivity shows a toast during setup, starts
        // LoginActivity and finishes.
        auth.signOut()
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        assertEquals("Session expired. Please log in again.", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
        assertTrue(edit.isFinishing)
    }
}
