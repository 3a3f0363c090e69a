// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore SDK, not served here): documents
// held in memory for the whole process, keyed by path ("users/<uid>").
package com.google.firebase.firestore

import java.util.TreeMap

class FirebaseFirestore private constructor() {
    internal val databaseId = C3.DatabaseId("rumbero-extremo-app", "(default)")

    private val documents = TreeMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(C3.n_2.k(collectionPath), this)

    internal fun read(path: C3.n_2): Map<String, Any?>? = synchronized(this) { documents[path.toString()] }

    internal fun write(path: C3.n_2, data: Map<String, Any?>) = synchronized(this) {
        documents[path.toString()] = data
    }

    internal fun run(query: z3.Query): z3.ViewSnapshot = synchronized(this) {
        val matching = documents.map { (path, data) -> C3.Document(C3.h(C3.n_2.k(path)), data) }
            .filter { query.matches(it) }
        z3.ViewSnapshot(C3.DocumentSet(matching))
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
