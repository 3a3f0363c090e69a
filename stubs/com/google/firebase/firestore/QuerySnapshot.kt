// Stand-in for com.google.firebase.firestore.QuerySnapshot (Cloud Firestore SDK, not served here): the documents a
// query matched.
package com.google.firebase.firestore

import com.google.firebase.firestore.core.ViewSnapshot

class QuerySnapshot internal constructor(
    val query: Query,
    private val snapshot: ViewSnapshot,
    private val firestore: FirebaseFirestore
) : Iterable<DocumentSnapshot> {
    val documents: List<DocumentSnapshot>
        get() = snapshot.documents.documents.map { DocumentSnapshot(firestore, it.key, it.data) }

    val isEmpty: Boolean get() = snapshot.documents.documents.isEmpty()

    fun size(): Int = snapshot.documents.documents.size

    override fun iterator(): Iterator<DocumentSnapshot> = documents.iterator()
}
