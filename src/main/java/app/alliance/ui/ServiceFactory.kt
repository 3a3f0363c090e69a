/*
 * Builds a new object, chosen by type, each time invoke runs. Type 0 gives a number formatter and
 * type 1 the home screen's view-model factory. Type 2 gives an ApiService client that uses the
 * shared NetworkModule Gson and OkHttp client. Any other value gives a PaymentApi client with its
 * own OkHttp client. Callers cast the result to the type they asked for.
 */
package app.alliance.ui

import app.loader.HomeViewModelCreator
import app.network.ApiService
import app.network.BackendConfig
import app.network.NetworkModule
import app.network.PaymentApi
import app.provider.HomeViewModelFactory
import com.google.gson.Gson
import androidx.lifecycle.ViewModelProvider
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceFactory(val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // Formats with up to two decimals, a dot separator and no trailing zeros: 3.456
                // gives "3.46" and 2.0 gives "2".
                return DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            }
            1 -> {
                return HomeViewModelFactory(HomeViewModelCreator(2), 0)
            }
            2 -> {
                val retrofit = Retrofit.Builder().run {
                    baseUrl(BackendConfig.baseUrl)
                    // requireNonNull throws NullPointerException with this message if
                    // NetworkModule.gson is null; the next line does the same for its client.
                    val gsonConverter = GsonConverterFactory.create(Objects.requireNonNull(NetworkModule.gson, "gson == null"))
                    addConverterFactory(gsonConverter)
                    client(Objects.requireNonNull(NetworkModule.client, "client == null"))
                    build().create(ApiService::class.java)
                }
                return retrofit
            }
            else -> {
                val logging = HttpLoggingInterceptor()
                // Level NONE logs nothing, so this interceptor produces no output.
                logging.level = HttpLoggingInterceptor.Level.NONE
                val client = OkHttpClient.Builder().apply {
                    addInterceptor(logging)
                    val timeUnit = TimeUnit.SECONDS
                    // Sets 15-second connect and read timeouts; other timeouts keep OkHttp's
                    // defaults.
                    connectTimeout(15, timeUnit)
                    readTimeout(15, timeUnit)
                }.build()
                val retrofit = Retrofit.Builder().run {
                    baseUrl(BackendConfig.baseUrl)
                    // Uses a default Gson here rather than NetworkModule's.
                    val gsonConverter = GsonConverterFactory.create(Gson())
                    addConverterFactory(gsonConverter)
                    client(client)
                    build().create(PaymentApi::class.java)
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
