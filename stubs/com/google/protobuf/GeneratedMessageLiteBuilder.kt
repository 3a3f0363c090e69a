// Plain stand-in for protobuf GeneratedMessageLite.Builder: instance, copyOnWrite(), build(); reached by no app job (library copy DispatchWrapper).
package com.google.protobuf

open class GeneratedMessageLiteBuilder(@JvmField val instance: Any?) {
    fun copyOnWrite() {}

    fun build(): Any? = instance
}
