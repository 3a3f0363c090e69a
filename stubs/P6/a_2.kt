// Stands in for retrofit2.converter.gson.GsonConverterFactory's constructor (minified P6.a_2):
// P6.a_2(gson) = GsonConverterFactory.create(gson).
package P6

import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory

fun a_2(gson: Any?): GsonConverterFactory = GsonConverterFactory.create(gson as Gson)
