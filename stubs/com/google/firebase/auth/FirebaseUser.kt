// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth SDK, not served here).
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

abstract class FirebaseUser {
    abstract val uid: String
    abstract val email: String?
    abstract val displayName: String?

    /** Fails with FirebaseAuthInvalidCredentialsException on a wrong password, like the real service. */
    fun reauthenticate(credential: AuthCredential): Task<Void> = FirebaseAuth.getInstance().reauthenticate(this, credential)

    /** Sets the account's new password (at least 6 characters). */
    fun updatePassword(password: String): Task<Void> = FirebaseAuth.getInstance().updatePassword(this, password)
}
