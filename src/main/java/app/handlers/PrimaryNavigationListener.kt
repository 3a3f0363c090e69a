/*
 * Opens the register screen when the action is 1 and the login screen for any other code, starting
 * it from the held activity without finishing that activity.
 */
package app.handlers

import android.view.View
import com.sistema.rumberoextremoapp.LoginActivity
import com.sistema.rumberoextremoapp.RegisterActivity

class PrimaryNavigationListener(
    private val activity: com.sistema.rumberoextremoapp.PrimaryActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> activity.startActivity(android.content.Intent(activity, RegisterActivity::class.java))
            else -> activity.startActivity(android.content.Intent(activity, LoginActivity::class.java))
        }
    }
}
