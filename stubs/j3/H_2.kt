// Stand-in for the Firebase Auth SDK's internal create-user request (minified j3.H_2; not served), which
// RegisterClickListener calls inlined as `j3.H_2(auth, email, password, 2).N(auth, auth.i, auth.m)`.
package j3

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth

class H_2(
    private val auth: FirebaseAuth,
    private val email: String,
    private val password: String,
    private val kind: Int
) {
    /** Runs the request: FirebaseAuth.createUserWithEmailAndPassword(email, password). */
    fun N(auth: FirebaseAuth, tenantId: String?, recaptchaConfig: String?): Task<AuthResult> =
        auth.createUserWithEmailAndPassword(email, password)
}
