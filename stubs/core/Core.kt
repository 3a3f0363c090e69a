// Plain stand-in for Firestore's core classes (Bound, CompositeFilter, OrderBy, Query, Target), as the library copy DispatchWrapper names them; reached by no app job.
package core

import model.FieldPath
import model.ResourcePath

class Bound(position: List<*>, before: Boolean)

class CompositeFilter(val filters: List<Any?>, private val conjunction: Boolean) {
    fun isConjunction() = conjunction
}

class OrderBy(direction: Int, field: FieldPath)

class Target(path: ResourcePath, collectionGroup: String?, filters: List<*>, orderBys: List<*>, limit: Long, startAt: Bound?, endAt: Bound?)

class Query(val path: ResourcePath) {
    fun toTarget() = Target(path, null, emptyList<Any>(), emptyList<Any>(), -1L, null, null)

    companion object {
        fun atPath(path: ResourcePath) = Query(path)
    }
}
