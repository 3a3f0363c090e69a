// Stand-ins for Cloud Firestore SDK model internals (com.google.firebase.firestore.model, minified C3; not served
// here) used by RecoverUsernameListener's inlined query:
//   C3.k_2 = model FieldPath (`b` = KEY_PATH "__name__", `c` = EMPTY_PATH), C3.n_2 = ResourcePath (`k` = fromString,
//   `a(p)` = append, field `a` = segments), C3.h = DocumentKey (`e` = isDocumentKey), C3.p_2.k = Values.refValue;
//   and, unnamed in the app, C3.DatabaseId, C3.Document, C3.DocumentSet.
package C3

data class k_2(val segments: List<String>) {
    companion object {
        @JvmField
        val b = k_2(listOf("__name__"))
        @JvmField
        val c = k_2(emptyList())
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

data class h(@JvmField val a: n_2) {
    companion object {
        @JvmStatic
        fun e(path: n_2): Boolean = path.a.size % 2 == 0
    }
}

object p_2 {
    @JvmStatic
    fun k(databaseId: DatabaseId, key: h): W3.k0_2 = W3.k0_2(key)
}

class DatabaseId(val projectId: String, val database: String)

class Document(val key: h, val data: Map<String, Any?>)

/** `a` = the documents, in key order. */
class DocumentSet(@JvmField val a: List<Document>)
