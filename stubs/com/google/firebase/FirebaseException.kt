// Stand-in for com.google.firebase.FirebaseException (Firebase common SDK, not served here): base of the
// Firebase Auth and Firestore errors.
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)
