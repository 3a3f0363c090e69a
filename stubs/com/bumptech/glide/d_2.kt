// Plain stand-in for kotlin.internal.ProgressionUtilKt (minified com.bumptech.glide.d_2): x = getProgressionLastElement; reached by no app job (library copy app/progression).
package com.bumptech.glide

object d_2 {
    @JvmStatic
    fun x(start: Int, end: Int, step: Int): Int = IntProgression.fromClosedRange(start, end, step).last
}
