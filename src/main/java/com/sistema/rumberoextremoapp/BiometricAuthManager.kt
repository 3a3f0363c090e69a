package com.sistema.rumberoextremoapp

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/**
 * The biometric credential manager: it keeps the e-mail and password of the last registration or
 * e-mail sign-in (SharedPreferences "MyPrefs", as LoginActivity opens them) so that a recognised
 * fingerprint can sign in again (LoginActivity, LoginClickListener kind 1, BiometricLoginCallback,
 * RegisterSuccessCallback).
 */
class BiometricAuthManager(
    /** The host activity. */
    @JvmField
    val activity: Activity,
) {

    /** Executor the fingerprint prompt reports on (the main thread). */
    @JvmField
    val executor: Executor = ContextCompat.getMainExecutor(activity)

    /** The fingerprint prompt of the latest fingerprint login. */
    @JvmField
    var prompt: Any? = null

    /** Log tag. */
    @JvmField
    val tag: String = "BiometricAuthManager"

    private val prefs: SharedPreferences = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    /** The saved (email, password), or null when none are saved. */
    fun savedCredentials(): Pair<String, String>? {
        val email = prefs.getString(KEY_EMAIL, null) ?: return null
        val password = prefs.getString(KEY_PASSWORD, null) ?: return null
        return email to password
    }

    /** Saves the credentials for fingerprint login; false when they could not be written. */
    fun saveCredentials(email: String, password: String): Boolean {
        return prefs.edit().putString(KEY_EMAIL, email).putString(KEY_PASSWORD, password).commit()
    }

    private companion object {
        const val KEY_EMAIL = "biometric_email"
        const val KEY_PASSWORD = "biometric_password"
    }
}
