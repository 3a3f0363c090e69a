package navigation

import android.view.MenuItem
import app.notification.DispatchWrapper
import com.google.android.material.navigation.NavigationBarView
import com.sistema.rumberoextremoapp.MainActivity
import local.ActivityListener
import androidx.appcompat.view.menu.MenuBuilder

/**
 * MainActivity's bottom-navigation listener. The tab logic (Home, Store, Profile or the sign-in
 * dialog for a guest) is DispatchWrapper's onMenuItemSelected, run with this listener as its
 * target; that method answers false for a handled tab, so the tab is selected when it is false.
 */
class BottomNavigationListener(activity: MainActivity, private val kind: Int) :
    ActivityListener(activity), NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val menu = (activity as MainActivity).bottomNavigation.menu
        return !DispatchWrapper(this, kind).onMenuItemSelected(menu as MenuBuilder, item)
    }
}
