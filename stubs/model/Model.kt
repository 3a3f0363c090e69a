// Plain stand-in for Firestore's model classes (FieldPath, FieldIndex.Segment, MutableDocument, ObjectValue, ResourcePath), as the library copy DispatchWrapper names them; reached by no app job.
package model

class FieldPath(val path: String) {
    companion object {
        fun fromServerFormat(path: String) = FieldPath(path)
    }
}

class IndexSegment(kind: Int, fieldPath: FieldPath)

class ObjectValue {
    companion object {
        fun fromMap(map: Map<String, Any?>) = ObjectValue()
    }
}

class ResourcePath(val segments: List<String>) {
    fun append(segment: String): Any = ResourcePath(segments + segment)

    companion object {
        @JvmField
        val EMPTY = ResourcePath(emptyList())
    }
}

class MutableDocument(val key: Any?) {
    var version: Any? = null
    var documentType = 0
    var data: Any? = null
    var documentState = 0

    fun convertToFoundDocument(version: Any?, value: ObjectValue) {
        this.version = version
        data = value
    }

    companion object {
        fun newNoDocument(key: Any?, version: Any?) = MutableDocument(key).also { it.version = version }
    }
}
