// Stand-ins for Cloud Firestore SDK core internals (com.google.firebase.firestore.core, minified z3; not served here)
// that RecoverUsernameListener's inlined whereEqualTo("email", ...).get() uses:
//   z3.h = FieldFilter.Operator, z3.j_2 = Filter, z3.i = FieldFilter, z3.b_2 = AsyncEventListener,
//   z3.m_2 = EventManager; and, unnamed in the app, z3.Query (core query), z3.ViewSnapshot, z3.FirestoreClient,
//   z3.QueryListener.
package z3

import java.util.concurrent.Executor

/** Filter operators in the SDK's order (the app tests ordinals 3, 7, 8, 9); `a` is the operator's text. */
enum class h(@JvmField val a: String) {
    LESS_THAN("<"), LESS_THAN_OR_EQUAL("<="), EQUAL("=="), NOT_EQUAL("!="), GREATER_THAN(">"),
    GREATER_THAN_OR_EQUAL(">="), ARRAY_CONTAINS("array-contains"), ARRAY_CONTAINS_ANY("array-contains-any"),
    IN("in"), NOT_IN("not-in")
}

abstract class j_2 {
    /** getFlattenedFilters() */
    abstract fun c(): List<i>

    internal abstract fun matches(doc: C3.Document): Boolean
}

class i private constructor(@JvmField val a: h, private val field: C3.k_2, private val value: W3.k0_2) : j_2() {
    override fun c(): List<i> = listOf(this)

    override fun matches(doc: C3.Document): Boolean {
        val actual = if (field == C3.k_2.b) {
            W3.k0_2(doc.key)
        } else {
            W3.k0_2(field.segments.fold(doc.data as Any?) { node, name -> (node as? Map<*, *>)?.get(name) })
        }
        return when (a) {
            h.EQUAL -> actual == value
            h.NOT_EQUAL -> actual != value
            else -> throw UnsupportedOperationException("'${a.a}' filters are not kept by this stand-in")
        }
    }

    companion object {
        /** FieldFilter.create */
        @JvmStatic
        fun e(field: C3.k_2, operator: h, value: W3.k0_2): i = i(operator, field, value)
    }
}

/** core.Query: `e` = collection path, `d` = filters, `a` = explicit order-by (none), `c(filter)` = with filter. */
class Query(@JvmField val e: C3.n_2, @JvmField val d: List<j_2> = emptyList()) {
    @JvmField
    val a: List<Any> = emptyList()

    fun c(filter: j_2): Query = Query(e, d + filter)

    internal fun matches(doc: C3.Document): Boolean {
        val segments = doc.key.a.a
        return segments.size == e.a.size + 1 && segments.subList(0, e.a.size) == e.a && d.all { it.matches(doc) }
    }
}

/** ViewSnapshot: `b` = the matching documents. */
class ViewSnapshot(@JvmField val b: C3.DocumentSet)

class QueryListener(val query: Query, val options: O0.i, val listener: b_2)

/** EventManager: `b(query, options, listener)` = addQueryListener; it raises the query's current result at once. */
class m_2(private val firestore: com.google.firebase.firestore.FirebaseFirestore) {
    fun b(query: Query, options: O0.i, listener: b_2): QueryListener {
        listener.a(firestore.run(query), null)
        return QueryListener(query, options, listener)
    }
}

/** AsyncEventListener: passes events to `listener` on `executor` until muted. */
class b_2(private val executor: Executor, private val listener: x3.e_2) {
    @Volatile
    private var muted = false

    fun a(value: ViewSnapshot?, error: Exception?) = executor.execute { if (!muted) listener.a(value, error) }

    fun mute() {
        muted = true
    }
}

/** FirestoreClient: `b` = its EventManager, `e()` = verifyNotTerminated (this in-memory client never terminates). */
class FirestoreClient(firestore: com.google.firebase.firestore.FirebaseFirestore) {
    @JvmField
    val b = m_2(firestore)

    fun e() {}
}
