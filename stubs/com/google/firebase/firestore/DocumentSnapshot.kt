// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Cloud Firestore SDK, not served here): `fields` is
// the stored document, null when it does not exist.
package com.google.firebase.firestore

import com.google.firebase.firestore.model.DocumentKey

class DocumentSnapshot internal constructor(
    private val firestore: FirebaseFirestore,
    private val key: DocumentKey,
    private val fields: Map<String, Any?>?
) {
    val id: String get() = key.path.segments.last()

    val data: Map<String, Any?>? get() = fields?.let { LinkedHashMap(it) }

    fun exists(): Boolean = fields != null

    operator fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String): String? = castTyped(String::class.java, field)

    /** Any stored number as a Long. */
    fun getLong(field: String): Long? = castTyped(Number::class.java, field)?.toLong()

    /** The field's value as [type]; a value of another type fails as in the real SDK. */
    private fun <T> castTyped(type: Class<T>, field: String): T? {
        val value = get(field) ?: return null
        if (!type.isInstance(value)) throw RuntimeException("Field '$field' is not a ${type.name}")
        return type.cast(value)
    }
}
