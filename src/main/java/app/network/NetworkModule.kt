package app.network

import com.google.gson.Gson
import okhttp3.OkHttpClient

/** The JSON parser and HTTP client the app's main API (ServiceFactory type 2) is built with. */
object NetworkModule {
    val gson: Gson = Gson()
    val client: OkHttpClient = OkHttpClient()
}
