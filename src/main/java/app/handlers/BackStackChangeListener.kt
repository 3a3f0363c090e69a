package app.handlers

import android.view.View
import com.sistema.rumberoextremoapp.MainActivity
import com.sistema.rumberoextremoapp.R

class BackStackChangeListener(val activity: MainActivity) : f0.N_2{
 /**
  * Runs on each back stack change. Only a fragment whose C equals CHAT hides the bottom bar, and a
  * null fragment shows it.
  */
 override fun a() {
        val currentFragment = activity.m().D(R.id.fragment_container)
        when (currentFragment?.C) {
            "CHAT" -> {
                activity.bottomNavigation.visibility = View.GONE
                activity.fabChat.hide()
            }
else -> {
                activity.bottomNavigation.visibility = View.VISIBLE
                activity.fabChat.show()
            }
}
}
}
