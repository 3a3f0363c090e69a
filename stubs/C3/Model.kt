// Cloud Firestore model internals (com.google.firebase.firestore.model; not served here) behind the Firestore
// stand-ins: C3.k_2 = model FieldPath (`b` = KEY_PATH "__name__"), C3.n_2 = ResourcePath (`k` = fromString,
// `a(p)` = append, field `a` = segments), C3.h = DocumentKey, C3.DatabaseId, C3.Document, C3.DocumentSet.
package C3

data class k_2(val segments: List<String>) {
    companion object {
        @JvmField
        val b = k_2(listOf("__name__"))
    }
}

data class n_2(@JvmField val a: List<String>) {
    fun a(path: n_2): n_2 = n_2(a + path.a)

    override fun toString() = a.joinToString("/")

    companion object {
        @JvmStatic
        fun k(path: String): n_2 = n_2(path.split('/').filter { it.isNotEmpty() })
    }
}

data class h(@JvmField val a: n_2)

class DatabaseId(val projectId: String, val database: String)

class Document(val key: h, val data: Map<String, Any?>)

/** `a` = the documents, in key order. */
class DocumentSet(@JvmField val a: List<Document>)
