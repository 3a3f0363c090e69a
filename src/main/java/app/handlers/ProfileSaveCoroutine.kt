/*
 * Writes a profile map to the users document for the given id and reports the result on
 * Dispatchers.Main. The write uses merge, so stored fields absent from the map keep their values.
 * Success goes to ProfileUpdatedCoroutine, and any exception from the write or await goes to
 * ProfileSaveErrorCoroutine.
 */
package app.handlers

import com.google.firebase.firestore.SetOptions
import com.sistema.rumberoextremoapp.EditProfileActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

public suspend fun saveProfile(activity: EditProfileActivity, userId: String, profile: Map<String, Any?>) {
        try {
            activity.firestore.collection("users").document(userId).set(profile, SetOptions.merge()).await()
            withContext(Dispatchers.Main, ProfileUpdatedCoroutine(activity))
        } catch (e: Exception) {
            withContext(Dispatchers.Main, ProfileSaveErrorCoroutine(activity, e))
        }
}

/** The profile save as a coroutine block (EditProfileClickListener launches it on Dispatchers.IO). */
class ProfileSaveCoroutine(
    private val activity: EditProfileActivity,
    private val userId: String,
    private val profile: Map<String, Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveProfile(activity, userId, profile)
}
