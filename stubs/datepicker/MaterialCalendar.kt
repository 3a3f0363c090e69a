// Plain stand-in for an internal Material date-picker class (minified
// com.google.android.material.datepicker.l_2), reached only from ViewClickListener's unused else branch.
package com.google.android.material.datepicker

class l_2 {
    fun b0() {}
}
