// Cloud Firestore core internals (com.google.firebase.firestore.core; not served here) behind the Query stand-in's
// whereEqualTo and get(): Filter, FieldFilter and its Operator, the core Query and ViewSnapshot.
package com.google.firebase.firestore.core

import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.DocumentSet
import com.google.firebase.firestore.model.FieldPath
import com.google.firebase.firestore.model.ResourcePath
import com.google.firestore.v1.Value

abstract class Filter {
    internal abstract fun matches(doc: Document): Boolean
}

class FieldFilter private constructor(val operator: Operator, private val field: FieldPath, private val value: Value) :
    Filter() {
    /** Filter operators in the SDK's order; `text` is the operator as a query writes it. */
    enum class Operator(val text: String) {
        LESS_THAN("<"), LESS_THAN_OR_EQUAL("<="), EQUAL("=="), NOT_EQUAL("!="), GREATER_THAN(">"),
        GREATER_THAN_OR_EQUAL(">="), ARRAY_CONTAINS("array-contains"), ARRAY_CONTAINS_ANY("array-contains-any"),
        IN("in"), NOT_IN("not-in")
    }

    override fun matches(doc: Document): Boolean {
        val actual = if (field == FieldPath.KEY_PATH) {
            Value(doc.key)
        } else {
            Value(field.segments.fold(doc.data as Any?) { node, name -> (node as? Map<*, *>)?.get(name) })
        }
        return when (operator) {
            Operator.EQUAL -> actual == value
            Operator.NOT_EQUAL -> actual != value
            else -> throw UnsupportedOperationException("'${operator.text}' filters are not kept by this stand-in")
        }
    }

    companion object {
        @JvmStatic
        fun create(field: FieldPath, operator: Operator, value: Value): FieldFilter = FieldFilter(operator, field, value)
    }
}

/** The query behind a Query: the collection's path and the filters. */
class Query(val path: ResourcePath, val filters: List<Filter> = emptyList()) {
    fun filter(filter: Filter): Query = Query(path, filters + filter)

    internal fun matches(doc: Document): Boolean {
        val segments = doc.key.path.segments
        return segments.size == path.segments.size + 1 && segments.subList(0, path.segments.size) == path.segments &&
            filters.all { it.matches(doc) }
    }
}

/** The documents a query matched. */
class ViewSnapshot(val documents: DocumentSet)
