// Plain stand-in for play-services-base binder internals (zaa proxy, zac parcel writer; not served), as the library copy DispatchWrapper names them; reached by no app job.
package com.google.android.gms.internal.base

import android.os.Parcel

open class zaa {
    fun zaa(): Parcel = Parcel.obtain()

    fun zad(code: Int, data: Parcel) = data.recycle()
}

object zac {
    @JvmStatic
    fun zac(parcel: Parcel, value: Any?) {}
}
