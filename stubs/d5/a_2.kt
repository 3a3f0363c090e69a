// Stands in for Hilt's ActivityComponentManager.ActivityComponentBuilderEntryPoint (minified d5.a_2),
// carried by the activity-retained component: a(activity) builds that activity's component.
package d5

import android.app.Activity

interface a_2 {
    fun a(activity: Activity): Any
}
