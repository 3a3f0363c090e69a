// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore SDK, not served here): documents
// held in memory for the whole process, keyed by path ("users/<uid>").
package com.google.firebase.firestore

import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.core.ViewSnapshot
import com.google.firebase.firestore.model.DatabaseId
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.DocumentSet
import com.google.firebase.firestore.model.ResourcePath
import java.util.TreeMap

class FirebaseFirestore private constructor() {
    /**
     * The project id is fixed here, whereas the real SDK reads it from the FirebaseApp's options.
     */
    internal val databaseId = DatabaseId("rumbero-extremo-app", "(default)")

    private val documents = TreeMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(ResourcePath.fromString(collectionPath), this)

    internal fun read(path: ResourcePath): Map<String, Any?>? = synchronized(this) { documents[path.toString()] }

    internal fun write(path: ResourcePath, data: Map<String, Any?>) = synchronized(this) {
        documents[path.toString()] = data
    }

    internal fun run(query: Query): ViewSnapshot = synchronized(this) {
        val matching = documents.map { (path, data) -> Document(DocumentKey(ResourcePath.fromString(path)), data) }
            .filter { query.matches(it) }
        ViewSnapshot(DocumentSet(matching))
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        /** Test hook: deletes every document. */
        @JvmStatic
        fun resetForTests() = synchronized(instance) { instance.documents.clear() }
    }
}
