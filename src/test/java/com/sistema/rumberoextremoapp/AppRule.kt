package com.sistema.rumberoextremoapp

import backend.BackendServer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * For each test: clears the in-memory Firebase stand-ins (their state is static) and starts the
 * backend stand-in on a free port of this machine; the app reaches it through its base-URL setting.
 */
class AppRule : ExternalResource() {
    lateinit var backend: BackendServer

    override fun before() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        FirebaseMessaging.resetForTests()
        backend = BackendServer.start(0)
    }

    override fun after() = backend.stop()

    /** Runs the main looper until [done] holds (work on other threads, such as HTTP calls, included). */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
