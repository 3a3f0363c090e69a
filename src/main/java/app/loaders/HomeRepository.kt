package app.loaders

import app.model.HomeResponse
import app.network.ApiService
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * Where the home screen's data comes from: the feed from the backend [api], the greeting name from
 * the user's profile document (field "name", written at sign-up).
 */
class HomeRepository(private val api: ApiService) {
    suspend fun getHomeData(): HomeResponse? = api.getHomeData()

    suspend fun getUserName(uid: String): String? =
        FirebaseFirestore.getInstance().collection("users").document(uid).get().await().getString("name")
}
