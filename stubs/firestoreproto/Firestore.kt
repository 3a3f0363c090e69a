// Plain stand-in for Firestore's Write and DocumentTransform protos and util.Assert, as the library copy DispatchWrapper names them; reached by no app job.
package firestoreproto

interface FieldTransform

interface DocumentTransform {
    fun getFieldTransformsList(): List<Any?>
}

interface Write {
    fun hasTransform(): Boolean

    fun hasUpdate(): Boolean

    fun getTransform(): DocumentTransform

    companion object {
        fun newBuilder(write: Write) = com.google.protobuf.GeneratedMessageLiteBuilder(write)

        fun addUpdateTransform(write: Write, transform: FieldTransform) {}
    }
}

object Assert {
    fun fail(format: String, vararg args: Any?): Nothing = throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))

    fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) fail(format, *args)
    }
}
