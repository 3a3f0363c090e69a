// Stand-in for the Cloud Firestore SDK's UserData.ParseAccumulator (internal, minified F3.e_2; not served here):
// `d` = the field transforms collected while parsing (none for a query value).
package F3

class e_2(private val source: Int, private val kind: Int) {
    @JvmField
    val d = ArrayList<Any>()
}
