// Stand-in for com.google.firebase.firestore.Query and CollectionReference (Cloud Firestore SDK, not served here):
// `query` = the core query (collection path and filters), `firestore` = the FirebaseFirestore.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.core.FieldFilter
import com.google.firebase.firestore.model.ResourcePath
import com.google.firebase.firestore.util.CustomClassMapper
import com.google.firestore.v1.Value

open class Query(internal val query: com.google.firebase.firestore.core.Query, internal val firestore: FirebaseFirestore) {
    fun whereEqualTo(field: String, value: Any?): Query = Query(
        query.filter(
            FieldFilter.create(
                FieldPath.fromDotSeparatedPath(field).internalPath,
                FieldFilter.Operator.EQUAL,
                Value(CustomClassMapper.convertToPlainJavaTypes(value))
            )
        ),
        firestore
    )

    /**
     * The task is already complete with the documents stored now, whereas the real get() completes
     * later, from the server or cache.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(this, firestore.run(query), firestore))
}

class CollectionReference internal constructor(path: ResourcePath, firestore: FirebaseFirestore) :
    Query(com.google.firebase.firestore.core.Query(path), firestore) {
    val id: String get() = query.path.segments.last()

    fun document(documentPath: String): DocumentReference =
        DocumentReference(query.path.append(ResourcePath.fromString(documentPath)), firestore)
}
