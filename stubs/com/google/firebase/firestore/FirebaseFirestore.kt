// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore SDK, not served here): documents
// held in memory for the whole process, keyed by path ("users/<uid>").
// Minified members the app calls: static `b()` (= getInstance()), `a()` (= collection("users")), and the internal
// fields `c` (database id), `g` (user-data reader) and `i` (client) that RecoverUsernameListener's inlined query uses.
package com.google.firebase.firestore

import java.util.TreeMap

class FirebaseFirestore private constructor() {
    @JvmField
    val c = C3.DatabaseId("rumbero-extremo-app", "(default)")
    @JvmField
    val g = x3.UserDataReader()
    @JvmField
    val i = z3.FirestoreClient(this)

    private val documents = TreeMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(C3.n_2.k(collectionPath), this)

    /** Minified: the app's users collection, collection("users"). */
    fun a(): Query = collection(USERS)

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
        /** The collection holding one profile document per user, keyed by uid. */
        const val USERS = "users"

        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        /** Minified name of getInstance(). */
        @JvmStatic
        fun b(): FirebaseFirestore = instance

        /** Test hook: deletes every document. */
        @JvmStatic
        fun resetForTests() = synchronized(instance) { instance.documents.clear() }
    }
}
