package app.alliance.ui

import O6.W_2
import app.loader.ApiLoader
import app.network.ApiService
import app.network.NetworkModule
import app.network.SecondaryApiService
import app.provider.ApiLoaderProvider
import androidx.lifecycle.ViewModelProvider
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The type picks what gets built. Every call builds a new instance, and any type above 2 takes the
 * else branch.
 */
class ServiceFactory(val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // Locale.US keeps '.' as the decimal separator on every device. "#.##" allows up
                // to two fraction digits and drops trailing zeros, e.g. 3.10 → "3.1" and 2.0 →
                // "2".
                return DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            }
            1 -> {
                return ApiLoaderProvider(ApiLoader(2), 0)
            }
            2 -> {
                val retrofit = W_2().run {
                    a()
                    // requireNonNull fails here, with a message naming the field, before the
                    // builder uses it.
                    val gsonConverter = P6.a_2(Objects.requireNonNull(NetworkModule.gson, "gson == null"))
                    d.add(gsonConverter)
                    b = Objects.requireNonNull(NetworkModule.client, "client == null")
                    b().b(ApiService::class.java)
                }
                return retrofit
            }
            else -> {
                val logging = HttpLoggingInterceptor()
                // With level NONE the interceptor is installed but logs nothing.
                logging.level = HttpLoggingInterceptor.Level.NONE
                val client = OkHttpClient.Builder().apply {
                    addInterceptor(logging)
                    val timeUnit = TimeUnit.SECONDS
                    // Both builder timeouts are set to 15 seconds.
                    connectTimeout(15, timeUnit)
                    readTimeout(15, timeUnit)
                }.build()
                val retrofit = W_2().run {
                    a()
                    val gsonConverter = P6.a_2(X3.l_2())
                    d.add(gsonConverter)
                    b = client
                    b().b(SecondaryApiService::class.java)
                }
                return retrofit
            }
        }
    }

    companion object {
        /** The home screen's view-model factory: type 1 builds it (HomeFragment's `viewModels`). */
        fun create(): ViewModelProvider.Factory = ServiceFactory(1).invoke() as ViewModelProvider.Factory
    }
}
