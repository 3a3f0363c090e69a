/*
 * Builds one network dependency per instance, chosen by kind, taking the others it needs from the
 * AppComponent providers: an API service from a Retrofit instance, Retrofit from the OkHttp client
 * and Gson, the client from the logging interceptor, and a repository from the API service.
 * Provider values come back as Any and are cast, so a provider yielding the wrong type fails with
 * ClassCastException.
 */
package app.handlers

import app.adapters.DoubleTypeAdapter
import app.network.ApiService
import app.data.ApiRepository
import app.network.BackendConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Provider

/**
 * Provider for the network bindings; [kind] selects the dependency to create.
 */
class ServiceFactory(
    private val module: AppComponent,
    private val kind: Int,
) : Provider<Any> {
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val client = module.retrofitProvider.get()
                (client as Retrofit).create(ApiService::class.java)
            }
            1 -> {
                val okHttpClient = module.okHttpClientProvider.get()
                val gson = module.gsonProvider.get()
                Retrofit.Builder().apply {
                    baseUrl(BackendConfig.baseUrl)
                    client(okHttpClient as OkHttpClient)
                    addConverterFactory(GsonConverterFactory.create(gson as Gson))
                }.build()
            }
            // The interceptor from loggingInterceptorProvider is added to the client, and the two
            // builder values are each set to 30 seconds.
            2 -> OkHttpClient.Builder().apply {
                addInterceptor(module.loggingInterceptorProvider.get() as Interceptor)
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
            }.build()
            3 -> HttpLoggingInterceptor().apply {
                // Level NONE makes the interceptor pass calls through without logging anything.
                level = HttpLoggingInterceptor.Level.NONE
            }
            4 -> GsonBuilder().apply {
                // The adapter is registered for the primitive double type only, so boxed Double
                // values keep Gson's default handling.
                registerTypeAdapter(Double::class.javaPrimitiveType, DoubleTypeAdapter())
            }.create()
            5 -> ApiRepository(module.apiServiceProvider.get() as ApiService)
            else -> throw AssertionError(kind)
        }
    }
}
