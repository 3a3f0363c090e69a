// Stands in for com.google.android.gms.common.internal.Preconditions (minified G_2): e(s) = checkNotEmpty(s).
package com.google.android.gms.common.internal

object G_2 {
    @JvmStatic
    fun e(string: String?): String = Preconditions.checkNotEmpty(string)
}
