// Stand-in for com.google.firebase.firestore.QuerySnapshot (Cloud Firestore SDK, not served here): the documents a
// query matched (`b.b.a`: view snapshot -> document set -> documents).
package com.google.firebase.firestore

class QuerySnapshot(@JvmField val a: Query, @JvmField val b: z3.ViewSnapshot, @JvmField val c: FirebaseFirestore) :
    Iterable<DocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = b.b.a.map { DocumentSnapshot(c, it.key, it.data) }

    val isEmpty: Boolean get() = b.b.a.isEmpty()

    fun size(): Int = b.b.a.size

    override fun iterator(): Iterator<DocumentSnapshot> = documents.iterator()
}
