package local

/** A listener that acts for an activity (navigation.BottomNavigationListener; DispatchWrapper reads [activity]). */
open class ActivityListener(val activity: Any)
