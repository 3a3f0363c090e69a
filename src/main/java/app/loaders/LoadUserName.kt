/*
 * Sets the user name from the repository, falling back to the account's display name and then to
 * "Usuario". If the repository call throws, the repository value is skipped.
 */
package app.loaders

import android.util.Log
import com.google.firebase.auth.FirebaseUser

suspend fun HomeViewModel.loadUserName(user: FirebaseUser) {
    try {
        userName.value = repository.getUserName(user.uid)
            ?: user.displayName
                    ?: "Usuario"
        Log.d(tag, "Nombre de usuario cargado: ${userName.value}")
    } catch (e: Exception) {
        Log.e(tag, "Error al cargar nombre de usuario: ${e.message}", e)
        userName.value = user.displayName ?: "Usuario"
    }
}
