// Stands in for androidx.core.app.ActivityCompat (minified E.b_2): a(activity, permissions, code) =
// requestPermissions.
package E

import android.app.Activity
import androidx.core.app.ActivityCompat

object b_2 {
    @JvmStatic
    fun a(activity: Activity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
