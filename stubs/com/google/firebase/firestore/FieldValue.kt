// Stand-in for com.google.firebase.firestore.FieldValue (Cloud Firestore SDK, not served here): a write stores the
// write time in place of the serverTimestamp() sentinel.
package com.google.firebase.firestore

class FieldValue private constructor(private val methodName: String) {
    override fun toString() = methodName

    companion object {
        private val SERVER_TIMESTAMP = FieldValue("FieldValue.serverTimestamp")

        @JvmStatic
        fun serverTimestamp(): FieldValue = SERVER_TIMESTAMP
    }
}
