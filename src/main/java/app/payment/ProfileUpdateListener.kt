/*
 * Serves the profile screen as two callbacks, one for the edit activity's result and one for a
 * task failure. On RESULT_OK it reloads the profile for the signed-in user's uid, if there is one,
 * and shows the "updated" toast even when no user is signed in. Other result codes do nothing. On
 * failure it sets the action bar title when the host is an AppCompatActivity, then toasts and logs
 * the error message.
 */
package app.payment

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnFailureListener
import com.sistema.rumberoextremoapp.fragments.ProfileFragment

internal class ProfileUpdateListener(
    private val fragment: ProfileFragment
) : ActivityResultCallback<ActivityResult>, OnFailureListener {
    override fun onActivityResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                val currentUser = fragment.auth.currentUser
                if (currentUser != null) {
                    val userId: String? = currentUser.uid
                    if (userId != null) {
                        fragment.loadProfile(userId)
                    }
                }
                Toast.makeText(fragment.requireContext(), "Perfil actualizado", Toast.LENGTH_SHORT).show()
            }
        }
    override fun onFailure(e: Exception) {
        val hostActivity = fragment.activity
        if (hostActivity is AppCompatActivity) {
                hostActivity.supportActionBar?.title = "Mi Perfil"
            }
        Toast.makeText(fragment.requireContext(), "Error al cargar datos del usuario: " + e.message, Toast.LENGTH_SHORT).show()
        Log.e("ProfileFragment", "Error al cargar datos del usuario", e)
    }
}
