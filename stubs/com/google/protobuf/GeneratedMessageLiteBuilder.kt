// Plain stand-in for protobuf GeneratedMessageLite.Builder (minified B_2): b = instance, g = copyOnWrite, c = build; reached by no app job (library copy DispatchWrapper).
package com.google.protobuf

open class B_2(@JvmField val b: Any?) {
    fun g() {}

    fun c(): Any? = b
}
