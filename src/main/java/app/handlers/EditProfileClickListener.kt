/*
 * Handles the two buttons of the profile editor, selected by kind: 0 validates the form and saves
 * it for the signed-in user on a background coroutine, and any other value closes the screen with
 * RESULT_CANCELED. Saving needs a current user id; without one the user is sent to the login
 * screen and this screen finishes.
 */
package app.handlers

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.sistema.rumberoextremoapp.EditProfileActivity
import com.sistema.rumberoextremoapp.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Unified click listener for EditProfileActivity.
 */
class EditProfileClickListener(
    private val activity: EditProfileActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val uid = activity.auth.currentUser?.uid
                if (uid == null) {
                    Toast.makeText(activity, "Session expired. Could not save.", Toast.LENGTH_SHORT).show()
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    activity.finish()
                    return
                }

                val name = activity.etName.text.toString().trim()
                val email = activity.etEmail.text.toString().trim()
                val address = activity.etAddress.text.toString().trim()
                val ageText = activity.editTextUserAge.text.toString().trim()
                val phone = activity.etPhone.text.toString().trim()
                val identification = activity.editTextUserIdCard.text.toString().trim()

                // Phone is not among the required fields, so an empty phone goes into the update
                // as an empty string.
                if (name.isEmpty() ||
                    email.isEmpty() ||
                    address.isEmpty() ||
                    ageText.isEmpty() ||
                    identification.isEmpty()
                ) {
                    Toast.makeText(activity, "Please complete all fields", Toast.LENGTH_SHORT).show()
                    return
                }

                // Age must parse as an Int: "25" gives 25, while "25.5" or "abc" give null and
                // stop the save; a negative value such as "-3" passes.
                val ageValue = ageText.toIntOrNull()
                if (ageValue == null) {
                    Toast.makeText(activity, "Age must be a valid number", Toast.LENGTH_SHORT).show()
                    return
                }

                // Age goes in as a number and every other value as a trimmed string.
                val updates = mapOf(
                    "name" to name,
                    "email" to email,
                    "address" to address,
                    "age" to ageValue,
                    "phone" to phone,
                    "identification" to identification
                )

                // The block runs on Dispatchers.IO and receives the activity, the uid and the
                // update map, while onClick returns at once.
                CoroutineScope(Dispatchers.IO).launch(
                    block = ProfileSaveCoroutine(activity, uid, updates)
                )
            }
            else -> {
                activity.setResult(android.app.Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }
}
