package app.handlers

import com.sistema.rumberoextremoapp.EditProfileActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Every outcome is delivered on Dispatchers.Main.
 * A failed await goes to ProfileLoadErrorCoroutine, never to the missing-profile branch.
 */
public suspend fun loadProfile(activity: EditProfileActivity, userId: String) {
        try {
            val document = activity.firestore.collection("users").document(userId).get().await()
            if (document.exists()) {
                // the document's fields fill the form
                val profile = document.data
                withContext(Dispatchers.Main, ProfileFoundCoroutine(activity, profile))
            } else {
                withContext(Dispatchers.Main, MissingProfileCoroutine(activity, userId))
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main, ProfileLoadErrorCoroutine(activity, e))
        }
}

/**
 * The profile load as a coroutine block (EditProfileActivity launches it on Dispatchers.IO); the
 * continuation argument of the compiled form is not needed.
 */
class ProfileLoadCoroutine(
    private val activity: EditProfileActivity,
    private val userId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadProfile(activity, userId)
}

/**
 * Runs a compiled suspend lambda (the Java *Coroutine classes of this package: a SuspendLambda
 * that is a Function2) in [context], as kotlinx.coroutines.withContext runs a Kotlin block.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun withContext(context: CoroutineContext, block: Function2<*, *, *>): Any? =
    kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)
