// Stands in for dagger.hilt.android.internal.managers.ActivityComponentManager (minified d5.b_2):
// c() builds once, from the Application's AppComponent, a retained component and from it this
// activity's component.
package d5

import android.app.Activity

class b_2(private val activity: Activity) {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    fun c(): Any {
        component?.let { return it }
        synchronized(lock) {
            component?.let { return it }
            val application = activity.application
            check(application is e5.b_2) {
                "Hilt Activity must be attached to an @HiltAndroidApp Application. Found: ${application.javaClass}"
            }
            val retained = ((application as e5.b_2).c() as c_2).a()
            return (retained as a_2).a(activity).also { component = it }
        }
    }
}
