package app.handlers

import com.sistema.rumberoextremoapp.EditProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * The success handler runs only after await completes. Any exception from the write reaches
 * ProfileSaveErrorCoroutine on Dispatchers.Main instead.
 */
public suspend fun saveProfile(activity: EditProfileActivity, userId: String, profile: Map<String, Any?>) {
        try {
            activity.db.a().a(userId).b(profile).await()
            withContext(Dispatchers.Main, ProfileUpdatedCoroutine(activity))
        } catch (e: Exception) {
            withContext(Dispatchers.Main, ProfileSaveErrorCoroutine(activity, e))
        }
}
