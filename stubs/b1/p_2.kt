// Stand-in for the Cloud Firestore SDK's UserData.ParseContext (internal, minified b1.p_2; not served here).
package b1

class p_2(val accumulator: F3.e_2, val path: C3.k_2, val arrayElement: Boolean)
