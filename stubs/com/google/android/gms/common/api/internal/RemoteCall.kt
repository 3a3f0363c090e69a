// Plain stand-in for play-services-base RemoteCall (not served), as the library copy DispatchWrapper names it; reached by no app job.
package com.google.android.gms.common.api.internal

interface RemoteCall<A, R> {
    fun accept(client: A, source: com.google.android.gms.tasks.TaskCompletionSource<R>)
}
