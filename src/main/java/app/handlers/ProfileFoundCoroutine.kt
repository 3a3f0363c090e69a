package app.handlers

import com.sistema.rumberoextremoapp.EditProfileActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread once the user's document is found: fills the edit-profile fields with
 * its values (the fields EditProfileClickListener saves); a missing value leaves its field empty.
 */
class ProfileFoundCoroutine(
    private val activity: EditProfileActivity,
    private val profile: Map<String, Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fun value(key: String) = profile?.get(key)?.toString().orEmpty()
        activity.etName.setText(value("name"))
        activity.etEmail.setText(value("email"))
        activity.etPhone.setText(value("phone"))
        activity.etAddress.setText(value("address"))
        activity.editTextUserAge.setText(value("age"))
        activity.editTextUserIdCard.setText(value("identification"))
    }
}
