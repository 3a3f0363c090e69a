// Stands in for Hilt's ActivityComponentManager.ActivityComponentBuilderEntryPoint,
// carried by the activity-retained component: buildActivityComponent(activity) builds that activity's component.
package hilt

import android.app.Activity

interface ActivityComponentBuilderEntryPoint {
    fun buildActivityComponent(activity: Activity): Any
}
