// Stand-in for the Firebase Auth SDK exceptions (com.google.firebase.auth, not served here):
// FirebaseAuthException and the subclasses the email/password service raises.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

/** The email is already used by another account (ERROR_EMAIL_ALREADY_IN_USE). */
class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

/** Badly formatted email or wrong password. */
open class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

/** Password shorter than 6 characters (ERROR_WEAK_PASSWORD). */
class FirebaseAuthWeakPasswordException(errorCode: String, message: String, val reason: String?) :
    FirebaseAuthInvalidCredentialsException(errorCode, message)

/** No account for the email, or credentials of another user (ERROR_USER_NOT_FOUND, ERROR_USER_MISMATCH). */
class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
