// Plain stand-in for Firestore's remote.RemoteSerializer and zxing-android-embedded's DecoderThread state, as the library copy DispatchWrapper names them; reached by no app job.
package remote

import model.ResourcePath

class HandlerState(val handler: Any?) {
    val lock = Any()
    var pending = false
}

interface RemoteSerializer {
    fun decodeKey(name: String): Any?

    fun decodeMutation(write: firestoreproto.Write): Any?

    companion object {
        fun decodeVersion(time: Any?): Any? = time

        fun decodeResourceName(name: String) = ResourcePath(name.split('/'))

        fun extractLocalPath(path: ResourcePath) = ResourcePath(path.segments.drop(5))

        fun decodeFilter(filter: Any?): Any? = filter
    }
}
