// Stands in for dagger.hilt.android.internal.managers.ActivityComponentManager (minified d5.b_2):
// generatedComponent() builds once, from the Application's AppComponent, a retained component and from it this
// activity's component.
package d5

import android.app.Activity
import dagger.hilt.internal.GeneratedComponentManager

class b_2(private val activity: Activity) : GeneratedComponentManager<Any> {
    private val component: Any by lazy {
        val retained = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as c_2).a()
        (retained as a_2).a(activity)
    }

    override fun generatedComponent(): Any = component
}
