// Stands in for dagger.hilt.android.internal.managers.ActivityComponentManager:
// generatedComponent() builds once, from the Application's AppComponent, a retained component and from it this
// activity's component.
package hilt

import android.app.Activity
import dagger.hilt.internal.GeneratedComponentManager

class ActivityComponentManager(private val activity: Activity) : GeneratedComponentManager<Any> {
    private val component: Any by lazy {
        val retained = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ActivityRetainedComponentBuilderEntryPoint).buildRetainedComponent()
        (retained as ActivityComponentBuilderEntryPoint).buildActivityComponent(activity)
    }

    override fun generatedComponent(): Any = component
}
