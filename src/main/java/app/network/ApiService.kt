package app.network

import app.model.ChatRequest
import app.model.ChatResponse
import app.model.HomeResponse
import app.model.StoreResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The app's main backend API: home feed, store catalogue and the AI chat. */
interface ApiService {
    /** Banners, featured allies and current promotions. */
    @GET("api/home")
    suspend fun getHomeData(): HomeResponse

    /** Categories with their subcategories and allies; a Call so it can run blocking or suspended. */
    @GET("api/tienda")
    fun getStore(): Call<StoreResponse>

    /** Sends a message; a null [conversationId] starts a new conversation. */
    @POST("api/chat")
    suspend fun sendChatMessage(
        @Body request: ChatRequest,
        @Query("conversacion") conversationId: String?
    ): ChatResponse
}
