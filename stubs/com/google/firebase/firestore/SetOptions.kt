// Stand-in for com.google.firebase.firestore.SetOptions (Cloud Firestore SDK, not served here): merge() makes
// DocumentReference.set change only the given fields.
package com.google.firebase.firestore

class SetOptions private constructor() {
    companion object {
        private val MERGE = SetOptions()

        @JvmStatic
        fun merge(): SetOptions = MERGE
    }
}
