// Cloud Firestore util internals (com.google.firebase.firestore.util; not served here) behind the Firestore
// stand-ins: G3.k_2.h = CustomClassMapper.convertToPlainJavaTypes, G3.j_2.d = ErrorPath.EMPTY.
package G3

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue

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
