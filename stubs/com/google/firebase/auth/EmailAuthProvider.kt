// Stand-in for com.google.firebase.auth.EmailAuthProvider (Firebase Auth SDK, not served here).
package com.google.firebase.auth

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}
