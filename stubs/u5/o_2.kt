// Stands in for kotlin.collections.EmptyList (internal in the Kotlin standard library), as
// StoreFragment reads its instance: o_2.a is the empty list.
package u5

object o_2 {
    @JvmField
    val a: List<Nothing> = emptyList()
}
