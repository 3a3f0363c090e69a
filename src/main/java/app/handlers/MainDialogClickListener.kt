/*
 * Handles the main screen's dialog buttons by kind and ignores which button was pressed. Kind 0
 * closes the activity. Any other kind clears the guest-session preferences and returns to the
 * login screen.
 */
package app.handlers

import android.content.DialogInterface
import android.content.Intent
import com.sistema.rumberoextremoapp.LoginActivity
import com.sistema.rumberoextremoapp.MainActivity

public class MainDialogClickListener(val activity: MainActivity, val kind: Int) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
0 -> activity.finish() // El usuario eligió salir de la app
else -> {
                val guestSessionManager = activity.guestSessionManager
                // clear removes every stored key in these preferences, not only the guest flag.
                guestSessionManager.prefs.edit().clear().apply()

// Navigate back to login screen
                val intent = Intent(activity, LoginActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
}
}
}
