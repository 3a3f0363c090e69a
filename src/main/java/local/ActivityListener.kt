package local

/** A listener that acts for an activity (navigation.MainListener; DispatchWrapper reads [activity]). */
open class ActivityListener(val activity: Any)
