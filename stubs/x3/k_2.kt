// Stand-in for com.google.firebase.firestore.FieldPath (Cloud Firestore SDK, not served here; minified x3.k_2):
// `k_2.a(path)` = FieldPath.fromDotSeparatedPath, field `a` = the model field path (C3.k_2).
package x3

class k_2 private constructor(@JvmField val a: C3.k_2) {
    companion object {
        @JvmStatic
        fun a(path: String): k_2 {
            val segments = path.split('.')
            require(segments.none { it.isEmpty() }) {
                "Invalid field path ($path). Paths must not be empty, begin with '.', end with '.', or contain '..'"
            }
            return k_2(C3.k_2(segments))
        }
    }
}
