// Plain stand-in for Gson's internal ObjectConstructor and UnsafeAllocator, as the library copy DispatchWrapper names them; reached by no app job.
package construction

typealias ObjectConstructor = com.google.gson.internal.ObjectConstructor<Any>

object UnsafeAllocator {
    val instance get() = this

    fun newInstance(type: Class<*>): Any = com.google.gson.internal.UnsafeAllocator.create().newInstance(type) as Any
}
