package app.handlers

import W3.k0_2
import android.view.View
import android.widget.Toast
import app.callbacks.TaskResultListener
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

class RecoverUsernameListener(
    private val activity: com.sistema.rumberoextremoapp.RecoverUsernameActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val email = activity.etEmail.text.toString()
                if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // Build an equality filter on the "email" field
                    var query = activity.firestore.a()
                    val fieldPath = x3.k_2.a("email")
                    val operator = z3.h.EQUAL
                    val documentIdPath = C3.k_2.b
                    val path = fieldPath.a
                    val isDocumentId = path == documentIdPath
                    val queryFirestore = query.b
                    val value: k0_2
                    if (isDocumentId) {
                        if (email.isEmpty()) {
                            throw IllegalArgumentException("Invalid query. When querying with FieldPath.documentId() you must provide a valid document ID, but it was an empty string.")
                        }
                        val coreQuery = query.a
                        if (email.contains("/")) {
                            throw IllegalArgumentException("Invalid query. When querying a collection by FieldPath.documentId() you must provide a plain document ID, but '$email' contains a '/' character.")
                        }
                        val resourcePath = C3.n_2.k(email)
                        val documentPath = coreQuery.e.a(resourcePath) as C3.n_2
                        if (!C3.h.e(documentPath)) {
                            throw IllegalArgumentException("Invalid query. When querying a collection group by FieldPath.documentId(), the value provided must result in a valid document path, but '$documentPath' is not because it has an odd number of segments (${documentPath.a.size}).")
                        }
                        value = C3.p_2.k(queryFirestore.c, C3.h(documentPath))
                    } else {
                        val dataReader = queryFirestore.g
                        val accumulator = F3.e_2(4, 11)
                        val emptyPath = C3.k_2.c
                        val rootContext = b1.p_2(accumulator, emptyPath, false)
                        value = dataReader.q(G3.k_2.h(email, G3.j_2.d), rootContext)
                        W3.u_2.B(value != null, "Parsed data should not be null.")
                        W3.u_2.B((accumulator.d as ArrayList<*>).isEmpty(), "Field transforms should have been disallowed.")
                    }
                    val filter = z3.i.e(path, operator, value)
                    if (!Collections.singletonList(filter).isEmpty()) {
                        val iterator = Collections.singletonList(filter).iterator()
                        var current = query.a
                        val original = current
                        while (iterator.hasNext()) {
                            val newFilter = iterator.next()
                            val newOperator = newFilter.a
                            val existingFilters = current.d
                            val ordinal = newOperator.ordinal
                            val notEqual = z3.h.NOT_EQUAL
                            val notIn = z3.h.NOT_IN
                            // Operators that may not be combined with the new one
                            val conflictingOperators = if (ordinal != 3) {
                                if (ordinal != 7 && ordinal != 8) {
                                    if (ordinal != 9) ArrayList<z3.h>()
                                    else Arrays.asList(z3.h.ARRAY_CONTAINS_ANY, z3.h.IN, notIn, notEqual)
                                } else {
                                    Arrays.asList(notIn)
                                }
                            } else {
                                Arrays.asList(notEqual, notIn)
                            }
                            var conflict: z3.h? = null
                            search@ for (existing in existingFilters) {
                                for (existingFilter in (existing as z3.j_2).c()) {
                                    if (conflictingOperators.contains((existingFilter as z3.i).a)) {
                                        conflict = existingFilter.a
                                        break@search
                                    }
                                }
                            }
                            if (conflict != null) {
                                val operatorName = newOperator.a
                                if (conflict == newOperator) {
                                    throw IllegalArgumentException("Invalid Query. You cannot use more than one '$operatorName' filter.")
                                }
                                throw IllegalArgumentException("Invalid Query. You cannot use '$operatorName' filters with '${conflict.a}' filters.")
                            }
                            current = current.c(newFilter)
                        }
                        query = x3.w_2(original.c(filter), query.b)
                    }
                    val filteredQuery = query.a
                    if (v.e_2.a(1, 2) && filteredQuery.a.isEmpty()) {
                        throw IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause")
                    }
                    // Run the query once and deliver the snapshot through a task
                    val snapshotSource = TaskCompletionSource<x3.y_2>()
                    val registrationSource = TaskCompletionSource<Any>()
                    val listenOptions = O0.i()
                    listenOptions.a = true
                    listenOptions.b = true
                    listenOptions.c = true
                    val executor = G3.l_2.b
                    val snapshotListener = x3.d_2(snapshotSource, registrationSource, 1)
                    val listenQuery = query.a
                    if (v.e_2.a(1, 2) && listenQuery.a.isEmpty()) {
                        throw IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause")
                    }
                    val eventListener = x3.e_2(query, snapshotListener, 1)
                    val asyncListener = z3.b_2(executor, eventListener)
                    val client = query.b.i
                    val registration = synchronized(client) {
                        client.e()
                        val eventManager = client.b as z3.m_2
                        val queryListener = eventManager.b(query.a, listenOptions, asyncListener)
                        x3.f_2(asyncListener, eventManager, queryListener, 1)
                    }
                    registrationSource.setResult(registration)
                    val task = snapshotSource.task
                    val callback = UserLookupCallback(0, activity, email)
                    task.addOnSuccessListener(TaskResultListener(callback, 4)).addOnFailureListener(TaskResultListener(activity, 5))
                } else {
                    Toast.makeText(activity, "Por favor, ingresa un correo válido", Toast.LENGTH_SHORT).show()
                }
            }
            else -> activity.finish()
        }
    }
}
