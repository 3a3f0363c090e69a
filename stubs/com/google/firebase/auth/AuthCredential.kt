// Stand-in for com.google.firebase.auth.AuthCredential and EmailAuthCredential (Firebase Auth SDK, not served
// here): an email/password pair for re-authentication.
package com.google.firebase.auth

abstract class AuthCredential {
    abstract val provider: String
}

class EmailAuthCredential internal constructor(val email: String, internal val password: String) : AuthCredential() {
    override val provider: String get() = "password"
}
