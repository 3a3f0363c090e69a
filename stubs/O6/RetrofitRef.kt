// Stands in for retrofit2.Retrofit as O6.W_2.b() hands it out: b(service) = create(service).
package O6

import retrofit2.Retrofit

class RetrofitRef(@JvmField val retrofit: Retrofit) {
    fun <T> b(service: Class<T>): T = retrofit.create(service)
}
