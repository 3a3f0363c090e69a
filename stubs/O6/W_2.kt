// Stands in for retrofit2.Retrofit.Builder (minified O6.W_2): a() = baseUrl(the backend setting),
// b (field) = client, d = converter factories, b() = build() (as O6.RetrofitRef).
package O6

import okhttp3.Call
import retrofit2.Converter
import retrofit2.Retrofit

class W_2 {
    private var baseUrl: String? = null

    @JvmField
    var b: Any? = null

    @JvmField
    val d: MutableList<Converter.Factory> = ArrayList()

    fun a(): W_2 {
        baseUrl = app.network.BackendConfig.baseUrl
        return this
    }

    fun b(): RetrofitRef {
        val builder = Retrofit.Builder().baseUrl(checkNotNull(baseUrl) { "Base URL required." })
        (b as Call.Factory?)?.let { builder.callFactory(it) }
        d.forEach { builder.addConverterFactory(it) }
        return RetrofitRef(builder.build())
    }
}
