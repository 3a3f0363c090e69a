// Stands in for androidx.biometric.BiometricManager.DefaultInjector (an R8-merged class, minified
// J.b_2, kind 11): it carries the context the manager is built from.
package J

import android.content.Context

class b_2(val context: Context, val kind: Int)
