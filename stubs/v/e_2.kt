// Stand-in for an R8 helper inlined into the Cloud Firestore SDK (minified v.e_2; not served here): `a(x, y)`
// compares two unboxed enum ordinals (the app asks whether a query's limit type is LIMIT_TO_LAST).
package v

object e_2 {
    @JvmStatic
    fun a(first: Int, second: Int): Boolean = first == second
}
