// Stand-in for com.google.firebase.firestore.FieldValue (Cloud Firestore SDK, not served here; minified x3.n_2,
// whose static field `a` is the serverTimestamp() sentinel). A write stores the write time in its place.
package com.google.firebase.firestore

class FieldValue private constructor(private val methodName: String) {
    override fun toString() = methodName

    companion object {
        @JvmField
        val a = FieldValue("FieldValue.serverTimestamp")

        @JvmStatic
        fun serverTimestamp(): FieldValue = a
    }
}
