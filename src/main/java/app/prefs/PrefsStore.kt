package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException

/**
 * Kind 1 opens the guest preferences; any other kind opens the Firebase app id store,
 * which is cleared once after the app has been restored from a backup.
 */
class PrefsStore(context: Context, kind: Int) {
    val prefs: SharedPreferences

    /** The guest preferences (kind 1), as AllyDetailFragment opens them. */
    constructor(context: Context) : this(context, 1)

    init {
        when (kind) {
            1 -> {
                prefs = context.getSharedPreferences("guest_prefs", Context.MODE_PRIVATE)
            }
            else -> {
                prefs =
                    context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
                val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
                // The marker file sits in the no-backup directory, which Android excludes from
                // backups. Its absence therefore signals first launch or a restore, and triggers
                // this one-time check.
                if (!file.exists()) {
                    try {
                        // createNewFile returns false if the file already appeared, so only the
                        // caller that creates it goes on to clear the store.
                        if (file.createNewFile()) {
                            val empty = synchronized(this) { prefs.all.isEmpty() }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                // commit writes synchronously, so the store is already empty
                                // before the constructor returns.
                                synchronized(this) { prefs.edit().clear().commit() }
                            }
                        }
                    } catch (e: IOException) {
                        // On IOException the marker is still absent, so the check runs again on
                        // the next construction.
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                        }
                    }
                }
            }
        }
    }

    fun isGuest(): Boolean = prefs.getBoolean("is_guest", false)

    fun setGuest(value: Boolean) {
        prefs.edit().putBoolean("is_guest", value).apply()
        if (value) {
            // For example, at 1234 ms the id would be "guest_1234".
            val guestId = "guest_" + System.currentTimeMillis()
            prefs.edit().putString("guest_id", guestId).apply()
        } else {
            prefs.edit().remove("guest_id").apply()
        }
    }

    /** A signed-in user is one who did not enter as a guest. */
    fun isLoggedIn(): Boolean = !isGuest()
}
