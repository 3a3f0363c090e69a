/*
 * Exercises the AI chat as a guest: MainActivity starts with the guest flag set, its chat button
 * opens ChatFragment under the tag CHAT, and tests type into the fragment's binding and read what
 * its message list shows. Answers come from the backend after the click returns, so tests wait
 * with AppRule.waitUntil, while settle() advances the main looper half a second so list updates
 * are laid out before child views are read. Pointing BackendConfig.PROPERTY at an unreachable
 * address makes every call fail.
 */
package com.sistema.rumberoextremoapp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.network.BackendConfig
import app.prefs.PrefsStore
import com.sistema.rumberoextremoapp.fragments.ChatFragment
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

/** The AI chat, opened with MainActivity's chat button, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val app = AppRule()

    private fun openChat(): Pair<MainActivity, ChatFragment> {
        // As a guest, Main stays open instead of sending the user to login.
        PrefsStore(RuntimeEnvironment.getApplication()).setGuest(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.fabChat.performClick()
        settle()
        return activity to activity.supportFragmentManager.findFragmentByTag("CHAT") as ChatFragment
    }

    /**
     * idleFor also advances the clock, so tasks posted with delays of up to 500 ms run too.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The message texts the list shows, top to bottom. */
    private fun ChatFragment.shown(): List<String> {
        settle()
        val list = binding.messagesRecyclerView
        // Reads only the laid-out children, so rows scrolled out of view are not in the result;
        // every row must contain a messageText view.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.messageText).text.toString() }
    }

    private fun ChatFragment.send(text: String) {
        binding.mensajeInput.setText(text)
        binding.sendButton.performClick()
    }

    @Test
    fun openingShowsTheWelcome() {
        val (_, chat) = openChat()
        // Only the welcome is shown before anything is sent, and Gemini starts as the selected
        // provider.
        assertEquals(listOf("🎉 ¡Epa Rumbero! Soy RumberoAI, ¿qué plan buscas hoy?"), chat.shown())
        assertEquals("Gemini activo", chat.binding.bot.text.toString())
        assertTrue(chat.binding.geminiButton.isSelected)
    }

    @Test
    fun sendingShowsQuestionAndAnswer() {
        val (_, chat) = openChat()
        // The input is trimmed before sending and cleared at once, while the progress bar shows.
        chat.send("  farmacia  ")
        assertEquals("", chat.binding.mensajeInput.text.toString())
        assertEquals(View.VISIBLE, chat.binding.progressBar.visibility)
        app.waitUntil { chat.shown().lastOrNull()?.contains("Farmacia Vida Sana") == true }
        assertEquals(View.GONE, chat.binding.progressBar.visibility)
        // The backend logs conversation RX-000001: the first entry holds the user's text and the
        // second names the provider that answered.
        val sent = app.backend.conversation("RX-000001").map { it.asJsonObject }
        assertEquals("farmacia", sent[0]["texto"].asString)
        assertEquals("gemini", sent[1]["ia"].asString)
        // The list keeps the newest message in sight once the conversation outgrows it.
        chat.send("discoteca")
        // Only the last laid-out row is checked, so this passes only if the list scrolled to the
        // newest answer.
        app.waitUntil { chat.shown().lastOrNull()?.contains("Discoteca Eclipse") == true }
    }

    @Test
    fun blankInputIsKeptAndAFailedCallShowsItsError() {
        // Nothing answers at this address, so every call fails; the property is cleared in finally
        // so later tests reach the backend again.
        System.setProperty(BackendConfig.PROPERTY, "http://127.0.0.1:1/")
        try {
            val (_, chat) = openChat()
            // A blank message is not sent and stays in the input, and the list still holds one
            // row.
            chat.send("   ")
            assertEquals("   ", chat.binding.mensajeInput.text.toString())
            assertEquals(1, chat.shown().size)

            chat.send("hola")
            // Waits until the view model has recorded the error and stopped loading, since the
            // toast follows that state.
            app.waitUntil { chat.viewModel.uiState.value.error != null && !chat.viewModel.uiState.value.isLoading }
            settle()
            assertEquals(chat.viewModel.uiState.value.error, ShadowToast.getTextOfLatestToast())
            // The failed question stays shown and no answer row follows it.
            assertEquals(listOf("hola"), chat.shown())
            assertEquals(View.GONE, chat.binding.progressBar.visibility)
        } finally {
            System.clearProperty(BackendConfig.PROPERTY)
        }
    }

    @Test
    fun providerHelpShareClearAndCancel() {
        val (activity, chat) = openChat()
        val b = chat.binding
        b.shareButton.performClick()
        // Before any answer there is no id to share, so a toast is shown instead.
        assertEquals("No existe conversación previa", ShadowToast.getTextOfLatestToast())

        b.deepSeekButton.performClick()
        assertEquals("DeepSeek activo", b.bot.text.toString())
        assertTrue(b.deepSeekButton.isSelected && !b.geminiButton.isSelected)
        b.helpButton.performClick()
        // The help button only fills the input; sending it takes the send button.
        assertEquals("necesito ayuda", b.mensajeInput.text.toString())
        b.sendButton.performClick()
        app.waitUntil { chat.shown().lastOrNull()?.startsWith("Te ayudo") == true }
        // The logged provider shows the switch to DeepSeek applied to this call.
        assertEquals("deepseek", app.backend.conversation("RX-000001")[1].asJsonObject["ia"].asString)

        b.shareButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the last answer's id.
        assertEquals("RX-000001-2", share.getStringExtra(Intent.EXTRA_TEXT))

        b.geminiButton.performClick()
        assertEquals("Gemini activo", b.bot.text.toString())
        // Clearing empties the list and drops the last id, so share falls back to the toast.
        b.clearButton.performClick()
        app.waitUntil { chat.shown().isEmpty() }
        val toasts = ShadowToast.shownToastCount()
        b.shareButton.performClick()
        // Exactly one new toast shows share gave the message again instead of opening a chooser.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("No existe conversación previa", ShadowToast.getTextOfLatestToast())

        assertFalse(activity.isFinishing)
        // Cancel finishes the whole activity, not just the chat.
        b.cancelButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
