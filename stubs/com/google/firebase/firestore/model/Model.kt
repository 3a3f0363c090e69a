// Cloud Firestore model internals (com.google.firebase.firestore.model; not served here) behind the Firestore
// stand-ins: FieldPath, ResourcePath, DocumentKey, DatabaseId, Document, DocumentSet.
package com.google.firebase.firestore.model

/** A field's path inside a document; KEY_PATH stands for the document's id. */
data class FieldPath(val segments: List<String>) {
    companion object {
        @JvmField
        val KEY_PATH = FieldPath(listOf("__name__"))
    }
}

/** The slash-separated path of a collection or document. */
data class ResourcePath(val segments: List<String>) {
    fun append(path: ResourcePath): ResourcePath = ResourcePath(segments + path.segments)

    override fun toString() = segments.joinToString("/")

    companion object {
        @JvmStatic
        fun fromString(path: String): ResourcePath = ResourcePath(path.split('/').filter { it.isNotEmpty() })
    }
}

data class DocumentKey(val path: ResourcePath)

class DatabaseId(val projectId: String, val database: String)

class Document(val key: DocumentKey, val data: Map<String, Any?>)

/** The documents, in key order. */
class DocumentSet(val documents: List<Document>)
