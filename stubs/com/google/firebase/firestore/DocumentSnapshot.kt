// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Cloud Firestore SDK, not served here; minified x3.h).
// Minified members the app calls: field `c` (the stored document, null when it does not exist), `b(field)`
// (= getString), `c(Class, field)` (= the typed field read behind getLong/getString), `d()` (= getData()).
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(
    @JvmField val a: FirebaseFirestore,
    private val key: C3.h,
    @JvmField val c: Map<String, Any?>?
) {
    val id: String get() = key.a.a.last()

    val data: Map<String, Any?>? get() = c?.let { LinkedHashMap(it) }

    fun exists(): Boolean = c != null

    operator fun get(field: String): Any? = c?.get(field)

    fun getString(field: String): String? = c(String::class.java, field)

    fun b(field: String): String? = getString(field)

    /** The field's value as [type]; a value of another type fails as in the real SDK. */
    fun <T> c(type: Class<T>, field: String): T? {
        val value = get(field) ?: return null
        if (!type.isInstance(value)) throw RuntimeException("Field '$field' is not a ${type.name}")
        return type.cast(value)
    }

    fun d(): Map<String, Any?>? = data
}
