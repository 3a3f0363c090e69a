package m

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat

/**
 * The biometric credential manager, under its minified name: it keeps the e-mail and password of
 * the last registration or e-mail sign-in (SharedPreferences "MyPrefs", as LoginActivity opens
 * them) so that a recognised fingerprint can sign in again (LoginActivity, LoginClickListener
 * kind 1, BiometricLoginCallback, RegisterSuccessCallback).
 */
class p1_2 {

    /** The host activity. */
    @JvmField
    var b: Any?

    /** Executor the fingerprint prompt reports on (the main thread). */
    @JvmField
    var c: Any? = null

    /** The fingerprint prompt of the latest fingerprint login. */
    @JvmField
    var d: Any? = null

    /** Log tag. */
    @JvmField
    var e: Any = "BiometricAuthManager"

    private var prefs: SharedPreferences? = null

    constructor(activity: Activity) {
        b = activity
        c = ContextCompat.getMainExecutor(activity)
        prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    }

    /** The saved (email, password), or null when none are saved. */
    fun a(): Pair<String, String>? {
        val store = prefs ?: return null
        val email = store.getString(KEY_EMAIL, null) ?: return null
        val password = store.getString(KEY_PASSWORD, null) ?: return null
        return email to password
    }

    /** Saves the credentials for fingerprint login; false when they could not be written. */
    fun saveCredentials(email: String, password: String): Boolean {
        val store = prefs ?: return false
        return store.edit().putString(KEY_EMAIL, email).putString(KEY_PASSWORD, password).commit()
    }

    private companion object {
        const val KEY_EMAIL = "biometric_email"
        const val KEY_PASSWORD = "biometric_password"
    }
}
