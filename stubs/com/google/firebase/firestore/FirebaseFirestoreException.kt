// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (Cloud Firestore SDK, not served here).
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    enum class Code { NOT_FOUND }
}
