// Stand-ins for three merged internal classes of the Cloud Firestore SDK (not served here) that
// RecoverUsernameListener's inlined Query.get() builds (kind 1 each):
//   x3.d_2 = the get() listener: completes the result task with the first snapshot, then removes the registration;
//   x3.e_2 = the query listener: wraps each view snapshot into a QuerySnapshot for d_2;
//   x3.f_2 = the ListenerRegistration (remove() stops further events).
package x3

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot

class d_2(
    private val result: TaskCompletionSource<QuerySnapshot>,
    private val registration: TaskCompletionSource<Any>,
    private val kind: Int
) {
    fun a(value: QuerySnapshot?, error: Exception?) {
        if (error != null) {
            result.trySetException(error)
            return
        }
        registration.task.addOnSuccessListener(G3.l_2.b) { (it as f_2).remove() }
        result.trySetResult(value)
    }
}

class e_2(private val query: Query, private val listener: d_2, private val kind: Int) {
    fun a(snapshot: z3.ViewSnapshot?, error: Exception?) {
        if (error != null) listener.a(null, error) else listener.a(QuerySnapshot(query, snapshot!!, query.b), null)
    }
}

class f_2(
    private val listener: z3.b_2,
    private val eventManager: z3.m_2,
    private val queryListener: z3.QueryListener,
    private val kind: Int
) {
    fun remove() = listener.mute()
}
