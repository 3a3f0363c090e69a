package app.handlers

import com.sistema.rumberoextremoapp.EditProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Every outcome, including the ClassCastException thrown below, is delivered on Dispatchers.Main.
 * A failed await goes to ProfileLoadErrorCoroutine, never to the missing-profile branch.
 */
public suspend fun loadProfile(activity: EditProfileActivity, userId: String) {
        try {
            val document = activity.db.a().a(userId).a().await()
            if (document.c != null) {
                // a snapshot that carries data is not accepted here
                if (document.d() != null) throw ClassCastException()
                withContext(Dispatchers.Main, ProfileFoundCoroutine(activity))
            } else {
                withContext(Dispatchers.Main, MissingProfileCoroutine(activity, userId))
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main, ProfileLoadErrorCoroutine(activity, e))
        }
}
