// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore SDK, not served here).
// set(data, SetOptions.merge()) creates the document or changes only the given fields, which both callers need:
// RegisterCompleteListener's new profile and ProfileSaveCoroutine's six edited fields that keep "tipo" and
// "fechaRegistro".
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.ResourcePath
import com.google.firebase.firestore.util.CustomClassMapper

class DocumentReference internal constructor(private val path: ResourcePath, private val firestore: FirebaseFirestore) {
    val id: String get() = path.segments.last()

    /** A snapshot whose exists() is false when no document is stored here. */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(firestore, DocumentKey(path), firestore.read(path)))

    /** Replaces the whole document (creates it if missing); FieldValue.serverTimestamp() becomes the write time. */
    fun set(data: Any): Task<Void> {
        require(data is Map<*, *>) { "This stand-in stores maps only" }
        @Suppress("UNCHECKED_CAST")
        firestore.write(path, CustomClassMapper.convertToPlainJavaTypes(data) as Map<String, Any?>)
        return Tasks.forResult(null)
    }

    /** Merges [data] into the stored document (the only option here is SetOptions.merge()). */
    fun set(data: Any, options: SetOptions): Task<Void> = synchronized(firestore) {
        require(data is Map<*, *>) { "This stand-in stores maps only" }
        @Suppress("UNCHECKED_CAST")
        firestore.write(path, merge(firestore.read(path).orEmpty(), CustomClassMapper.convertToPlainJavaTypes(data) as Map<String, Any?>))
        Tasks.forResult(null)
    }

    /** Replaces only the given top-level fields; fails with NOT_FOUND when the document does not exist, as the service does. */
    fun update(data: Map<String, Any?>): Task<Void> = synchronized(firestore) {
        val current = firestore.read(path) ?: return Tasks.forException(
            FirebaseFirestoreException(
                "NOT_FOUND: No document to update: projects/${firestore.databaseId.projectId}/databases/" +
                    "${firestore.databaseId.database}/documents/$path",
                FirebaseFirestoreException.Code.NOT_FOUND
            )
        )
        @Suppress("UNCHECKED_CAST")
        firestore.write(path, current + (CustomClassMapper.convertToPlainJavaTypes(data) as Map<String, Any?>))
        Tasks.forResult(null)
    }

    /** Fields of [changes] replace those of [current]; nested maps merge field by field. */
    @Suppress("UNCHECKED_CAST")
    private fun merge(current: Map<String, Any?>, changes: Map<String, Any?>): Map<String, Any?> =
        current + changes.mapValues { (name, value) ->
            val old = current[name]
            if (value is Map<*, *> && old is Map<*, *>) merge(old as Map<String, Any?>, value as Map<String, Any?>) else value
        }
}
