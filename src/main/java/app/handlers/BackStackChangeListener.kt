package app.handlers

import android.view.View
import androidx.fragment.app.FragmentManager
import com.sistema.rumberoextremoapp.MainActivity
import com.sistema.rumberoextremoapp.R

class BackStackChangeListener(val activity: MainActivity) : FragmentManager.OnBackStackChangedListener{
 /**
  * Runs on each back stack change. Only a fragment whose tag equals CHAT hides the bottom bar, and a
  * null fragment shows it.
  */
 override fun onBackStackChanged() {
        val currentFragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        when (currentFragment?.tag) {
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
