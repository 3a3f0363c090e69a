// Stands in for retrofit2.Response (minified O6.U_2) with its fields: a = raw(), b = body(),
// c = errorBody().
package O6

import okhttp3.ResponseBody
import retrofit2.Response

class U_2<T>(response: Response<T>) {
    @JvmField
    val a: okhttp3.Response = response.raw()

    @JvmField
    val b: T? = response.body()

    @JvmField
    val c: ResponseBody? = response.errorBody()
}
