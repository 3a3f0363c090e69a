// Stands in for com.google.gson.GsonBuilder (minified X3.m_2): b(type, adapter) =
// registerTypeAdapter, a() = create().
package X3

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

class m_2 {
    private val builder = GsonBuilder()

    fun b(type: Type?, typeAdapter: Any?): m_2 {
        builder.registerTypeAdapter(type, typeAdapter)
        return this
    }

    fun a(): Gson = builder.create()
}
