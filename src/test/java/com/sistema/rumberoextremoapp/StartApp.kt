/*
 * Starts the backend on port 0, launches the activity that the merged manifest marks as the
 * package's launcher, and prints the backend's base URL, the activity class and every visible text
 * in its window. The class name is read from the launch intent, so the code follows the manifest
 * rather than naming an activity. The backend is stopped in finally even when launching fails.
 */
package com.sistema.rumberoextremoapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The start (README): starts the backend stand-in, launches the manifest's LAUNCHER activity in
 * Robolectric and prints the texts that its screen shows. Run it with
 * `mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val backend = BackendServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            val name = launch.component!!.className
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            val activity = Robolectric.buildActivity(type, Intent(launch)).setup().get()
            // Runs posted work, so texts filled in after creation are on screen before printing.
            ShadowLooper.idleMainLooper()
            println("Backend stand-in: ${backend.baseUrl}")
            println("Screen: $name")
            printTexts(activity.window.decorView)
        } finally {
            backend.stop()
        }
    }

    private fun printTexts(view: View) {
        // A hidden view stops the walk for its whole subtree, because its children are not shown
        // either.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.javaClass.simpleName}: ${view.text}")
        // The walk is depth-first, so texts print in the order of the view tree.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
