// Cloud Firestore core internals (com.google.firebase.firestore.core; not served here) behind the Query stand-in's
// whereEqualTo and get(): z3.h = FieldFilter.Operator, z3.j_2 = Filter, z3.i = FieldFilter, z3.Query (core query),
// z3.ViewSnapshot.
package z3

/** Filter operators in the SDK's order; `a` is the operator's text. */
enum class h(@JvmField val a: String) {
    LESS_THAN("<"), LESS_THAN_OR_EQUAL("<="), EQUAL("=="), NOT_EQUAL("!="), GREATER_THAN(">"),
    GREATER_THAN_OR_EQUAL(">="), ARRAY_CONTAINS("array-contains"), ARRAY_CONTAINS_ANY("array-contains-any"),
    IN("in"), NOT_IN("not-in")
}

abstract class j_2 {
    internal abstract fun matches(doc: C3.Document): Boolean
}

class i private constructor(@JvmField val a: h, private val field: C3.k_2, private val value: W3.k0_2) : j_2() {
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

/** core.Query: `e` = collection path, `d` = filters, `c(filter)` = with filter. */
class Query(@JvmField val e: C3.n_2, @JvmField val d: List<j_2> = emptyList()) {
    fun c(filter: j_2): Query = Query(e, d + filter)

    internal fun matches(doc: C3.Document): Boolean {
        val segments = doc.key.a.a
        return segments.size == e.a.size + 1 && segments.subList(0, e.a.size) == e.a && d.all { it.matches(doc) }
    }
}

/** ViewSnapshot: `b` = the matching documents. */
class ViewSnapshot(@JvmField val b: C3.DocumentSet)
