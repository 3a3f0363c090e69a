/*
 * Caches one Retrofit PaymentApi with the base URL it was built for, sharing NetworkModule's
 * client and Gson; a new API replaces the cached one when BackendConfig.baseUrl changes.
 */
package app.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The one payment API of the app, built for the current [BackendConfig.baseUrl]. */
object PaymentApiProvider {
    private var api: PaymentApi? = null
    private var builtFor: String? = null

    /**
     * The lock keeps api and builtFor read and replaced together when threads call at once.
     */
    @Synchronized
    fun getApi(): PaymentApi {
        val url = BackendConfig.baseUrl
        val current = api
        if (current != null && builtFor == url) return current
        return Retrofit.Builder()
            .baseUrl(url)
            .client(NetworkModule.client)
            .addConverterFactory(GsonConverterFactory.create(NetworkModule.gson))
            .build()
            .create(PaymentApi::class.java)
            .also { api = it; builtFor = url }
    }
}
