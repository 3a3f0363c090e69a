// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth SDK, not served here).
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
