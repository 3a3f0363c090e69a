// Stands in for androidx.biometric.BiometricManager.DefaultInjector (an R8-merged class, kind 11),
// under the readable name SettingsActivity gives it: it only carries the context.
package callbacks

import android.content.Context

class BiometricStatusCallback(val context: Context, val kind: Int)
