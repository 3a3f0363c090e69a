// Plain stand-in for BaseGmsClient (minified f_2) and TelemetryData (t_2), as the library copy DispatchWrapper names them; reached by no app job.
package com.google.android.gms.common.internal

open class f_2 {
    open fun getService(): Any? = null
}

class t_2
