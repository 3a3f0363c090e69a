// Stand-in for com.google.firebase.firestore.Query and CollectionReference (Cloud Firestore SDK, not served here):
// `a` = the core query (collection path and filters), `b` = the FirebaseFirestore.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query(@JvmField val a: z3.Query, @JvmField val b: FirebaseFirestore) {
    fun whereEqualTo(field: String, value: Any?): Query =
        Query(a.c(z3.i.e(x3.k_2.a(field).a, z3.h.EQUAL, W3.k0_2(G3.k_2.h(value, G3.j_2.d)))), b)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(this, b.run(a), b))
}

class CollectionReference internal constructor(path: C3.n_2, firestore: FirebaseFirestore) :
    Query(z3.Query(path), firestore) {
    val id: String get() = a.e.a.last()

    fun document(documentPath: String): DocumentReference = DocumentReference(a.e.a(C3.n_2.k(documentPath)), b)
}
