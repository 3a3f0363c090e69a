// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth SDK, not served here): email/password
// accounts held in memory for the whole process, with the real service's checks and errors.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

/**
 * Each Task returned here is already complete, whereas the real SDK completes its tasks later,
 * once the service answers.
 */
class FirebaseAuth private constructor() {
    /** The signed-in user, or null. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    private class Account(val uid: String, val email: String, var password: String)

    private val accounts = LinkedHashMap<String, Account>()
    private val resetEmails = ArrayList<String>()

    /** Every address a password-reset mail went to, oldest first (the real service sends the mail). */
    val sentPasswordResetEmails: List<String>
        get() = synchronized(this) { ArrayList(resetEmails) }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        checkNotEmpty(email)
        checkNotEmpty(password)
        val account = accounts[email.lowercase()]
        when {
            !isEmail(email) -> Tasks.forException(invalidEmail())
            account == null -> Tasks.forException(userNotFound())
            account.password != password -> Tasks.forException(wrongPassword())
            else -> signedIn(account)
        }
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        checkNotEmpty(email)
        checkNotEmpty(password)
        when {
            !isEmail(email) -> Tasks.forException(invalidEmail())
            password.length < 6 -> Tasks.forException(weakPassword())
            accounts.containsKey(email.lowercase()) -> Tasks.forException(
                FirebaseAuthUserCollisionException(
                    "ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."
                )
            )
            else -> {
                val account = Account(newUid(), email, password)
                accounts[email.lowercase()] = account
                signedIn(account)
            }
        }
    }

    fun sendPasswordResetEmail(email: String): Task<Void> = synchronized(this) {
        checkNotEmpty(email)
        when {
            !isEmail(email) -> Tasks.forException(invalidEmail())
            !accounts.containsKey(email.lowercase()) -> Tasks.forException(userNotFound())
            else -> {
                resetEmails.add(email)
                Tasks.forResult(null)
            }
        }
    }

    /**
     * Only the in-memory user is dropped here, whereas the real SDK also clears the user it keeps
     * on the device, so there a sign-in outlasts an app restart.
     */
    fun signOut() {
        currentUser = null
    }

    internal fun reauthenticate(user: FirebaseUser, credential: AuthCredential): Task<Void> = synchronized(this) {
        val account = accountOf(user)
        // A credential from any other provider fails here with ClassCastException, whereas the
        // real SDK also accepts credentials from other providers.
        val emailCredential = credential as EmailAuthCredential
        when {
            account == null -> Tasks.forException(userNotFound())
            !emailCredential.email.equals(account.email, ignoreCase = true) -> Tasks.forException(
                FirebaseAuthInvalidUserException(
                    "ERROR_USER_MISMATCH",
                    "The supplied credentials do not correspond to the previously signed in user."
                )
            )
            emailCredential.password != account.password -> Tasks.forException(wrongPassword())
            else -> Tasks.forResult(null)
        }
    }

    /**
     * No recent-login check is made here, whereas the real service can fail with
     * FirebaseAuthRecentLoginRequiredException when the last sign-in is too old.
     */
    internal fun updatePassword(user: FirebaseUser, password: String): Task<Void> = synchronized(this) {
        checkNotEmpty(password)
        val account = accountOf(user)
        when {
            account == null -> Tasks.forException(userNotFound())
            password.length < 6 -> Tasks.forException(weakPassword())
            else -> {
                account.password = password
                Tasks.forResult(null)
            }
        }
    }

    private fun accountOf(user: FirebaseUser): Account? = accounts.values.firstOrNull { it.uid == user.uid }

    private fun signedIn(account: Account): Task<AuthResult> {
        val signedInUser = SignedInUser(account.uid, account.email)
        currentUser = signedInUser
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser? = signedInUser
        })
    }

    private fun checkNotEmpty(value: String) {
        require(value.isNotEmpty()) { "Given String is empty or null" }
    }

    private fun isEmail(email: String) = EMAIL.matches(email)

    private fun invalidEmail() =
        FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")

    private fun wrongPassword() = FirebaseAuthInvalidCredentialsException(
        "ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."
    )

    private fun userNotFound() = FirebaseAuthInvalidUserException(
        "ERROR_USER_NOT_FOUND",
        "There is no user record corresponding to this identifier. The user may have been deleted."
    )

    private fun weakPassword() = FirebaseAuthWeakPasswordException(
        "ERROR_WEAK_PASSWORD",
        "The given password is invalid. [ Password should be at least 6 characters ]",
        "Password should be at least 6 characters"
    )

    private fun newUid(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return String(CharArray(28) { chars[random.nextInt(chars.length)] })
    }

    /** The signed-in account as a FirebaseUser; this app never sets a display name. */
    private class SignedInUser(override val uid: String, override val email: String?) : FirebaseUser() {
        override val displayName: String? get() = null
    }

    companion object {
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val random = SecureRandom()
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** Test hook: forgets every account, reset mail and the signed-in user. */
        @JvmStatic
        fun resetForTests() = synchronized(instance) {
            instance.accounts.clear()
            instance.resetEmails.clear()
            instance.currentUser = null
        }
    }
}
