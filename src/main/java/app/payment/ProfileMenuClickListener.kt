/*
 * Handles taps on the profile screen's menu by mode. Mode 0 opens profile editing through the
 * fragment's result launcher, 1 signs out and restarts at login, and 2 opens settings. Mode 3
 * shows the bundled privacy policy page, and any other mode shows the bundled terms page.
 */
package app.payment

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.sistema.rumberoextremoapp.EditProfileActivity
import com.sistema.rumberoextremoapp.LoginActivity
import com.sistema.rumberoextremoapp.SettingsActivity
import com.sistema.rumberoextremoapp.fragments.ProfileFragment

internal class ProfileMenuClickListener(
    private val fragment: ProfileFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Modes 0 and 2 return silently when the fragment is detached. Mode 1 has no such
                // check, so its requireContext throws if the fragment is detached.
                if (!fragment.isAdded) return
                val editIntent = Intent(fragment.activity, EditProfileActivity::class.java)
                fragment.resultLauncher.launch(editIntent)
            }
            1 -> {
                fragment.auth.signOut()
                Toast.makeText(fragment.requireContext(), "Sesión cerrada.", Toast.LENGTH_SHORT).show()
                val mainIntent = Intent(fragment.activity, LoginActivity::class.java)
                // These flags start login in a fresh task and clear the existing one, so back
                // cannot return to the signed-out screens.
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                fragment.startActivity(mainIntent)
                fragment.activity?.finish()
            }
            2 -> {
                if (!fragment.isAdded) return
                fragment.startActivity(Intent(fragment.activity, SettingsActivity::class.java))
            }
            3 -> fragment.showWebPage("Política de Privacidad y Seguridad", "file:///android_asset/privacy_policy.html")
            else -> fragment.showWebPage("Términos y Condiciones de Uso", "file:///android_asset/terms_condition.html")
        }
    }
}
