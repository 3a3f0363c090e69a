/*
 * Launches the manifest's launcher activity in stages, so its creation-time animations can be
 * checked before it becomes visible. The class is found through the package's launch intent.
 * create() alone runs onCreate, where the logo and both buttons already hold their fade
 * animations. start, resume and visible then show the screen, and each button click is checked
 * through the next started intent.
 */
package com.sistema.rumberoextremoapp

import android.app.Activity
import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The welcome screen, launched as the manifest's launcher: logo and two buttons fade in; each opens its screen. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    @get:Rule val app = AppRule()

    @Test
    fun welcomeButtonsOpenLoginAndRegister() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // Only create() runs here, so the animations are inspected before any later lifecycle
        // step.
        val screen = Robolectric.buildActivity(type, launch).create()
        val activity = screen.get()
        val guest = activity.findViewById<Button>(R.id.btnVisitante)
        val register = activity.findViewById<Button>(R.id.btnRegistro)
        // The fades are set on creation: the register button's starts 200 ms later.
        assertNotNull(activity.findViewById<View>(R.id.imageViewLogo).animation)
        assertEquals(0L, guest.animation.startOffset)
        assertEquals(200L, register.animation.startOffset)
        screen.start().resume().visible()
        // After visible(), the guest button is shown, whatever state its fade left it in.
        assertEquals(View.VISIBLE, guest.visibility)
        assertEquals("Visitante", guest.text.toString())
        assertEquals("Registro", register.text.toString())

        // The Visitante button opens LoginActivity.
        guest.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        register.performClick()
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
