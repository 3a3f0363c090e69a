package app.store

import app.model.StoreResponse
import app.network.ApiService
import retrofit2.await

/** The store catalogue (categories, subcategories, allies) from the backend. */
class StoreRepository(private val apiService: ApiService) {
    /** Blocking: call it off the main thread. A failure gives no categories and the reason as message. */
    fun getCategories(): StoreResponse = try {
        val response = apiService.getStore().execute()
        response.body() ?: StoreResponse(emptyList(), "Error ${response.code()} al cargar la tienda")
    } catch (e: Exception) {
        StoreResponse(emptyList(), e.message ?: "Sin conexión con el servidor")
    }

    /** Throws on an HTTP or connection failure. */
    suspend fun getStoreData(): StoreResponse? = apiService.getStore().await()

    /** The signed-in store load; same data as [getStoreData]. */
    suspend fun loadStore(): StoreResponse? = getStoreData()
}
