// Cloud Firestore's util.CustomClassMapper (not served here), behind the Firestore stand-ins: the values a write or
// a query filter holds, as Firestore stores them.
package com.google.firebase.firestore.util

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue

object CustomClassMapper {
    /** Whole numbers as Long, Float as Double, serverTimestamp() as the time now. */
    @JvmStatic
    fun convertToPlainJavaTypes(value: Any?): Any? = when (value) {
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        is FieldValue -> Timestamp.now()
        is Map<*, *> -> value.entries.associate { (name, item) -> name.toString() to convertToPlainJavaTypes(item) }
        is List<*> -> value.map { convertToPlainJavaTypes(it) }
        else -> value
    }
}
