// Stands in for dagger.hilt.android.internal.managers.ActivityComponentManager (minified d5.b_2):
// c() builds once, from the Application's AppComponent, a retained component and from it this
// activity's component.
package d5

import android.app.Activity

class b_2(private val activity: Activity) {
    private val component: Any by lazy {
        val retained = ((activity.application as e5.b_2).c() as c_2).a()
        (retained as a_2).a(activity)
    }

    fun c(): Any = component
}
