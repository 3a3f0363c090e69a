// Stand-in for the Firebase Auth SDK's internal FirebaseUser implementation (com.google.firebase.auth.internal,
// minified here to k3.e_2; not served). The app reads the uid as `user.b.a` and the email as `user.b.e`.
package k3

class e_2(@JvmField val b: UserInfoData) : j3.m_2() {
    override val uid: String get() = b.a
    override val email: String? get() = b.e
    override val displayName: String? get() = b.c
}

/** The user's profile record inside e_2: a = uid, c = display name (never set by this app), e = email. */
class UserInfoData(@JvmField val a: String, @JvmField val e: String?, @JvmField val c: String? = null)
