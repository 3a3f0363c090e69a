// Stand-ins for Cloud Firestore SDK util internals (com.google.firebase.firestore.util, minified G3; not served
// here): G3.k_2.h = CustomClassMapper.convertToPlainJavaTypes, G3.j_2.d = ErrorPath.EMPTY,
// G3.l_2.b = Executors.DIRECT_EXECUTOR.
package G3

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import java.util.concurrent.Executor

object k_2 {
    /** Values as Firestore stores them: whole numbers as Long, Float as Double, serverTimestamp() as the time now. */
    @JvmStatic
    fun h(value: Any?, path: j_2): Any? = when (value) {
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        is FieldValue -> Timestamp.now()
        is Map<*, *> -> value.entries.associate { (name, item) -> name.toString() to h(item, path) }
        is List<*> -> value.map { h(it, path) }
        else -> value
    }
}

class j_2 private constructor() {
    companion object {
        @JvmField
        val d = j_2()
    }
}

object l_2 {
    @JvmField
    val b: Executor = Executor { it.run() }
}
