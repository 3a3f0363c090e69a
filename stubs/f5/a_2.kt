// Stands in for dagger.internal.DoubleCheck (minified f5.a_2): a(p) wraps a provider so that its
// first get() is kept and handed out ever after (double-checked locking).
package f5

class a_2 private constructor(private var delegate: r5.a_2?) : r5.a_2 {
    @Volatile
    private var instance: Any? = UNINITIALIZED

    override fun get(): Any? {
        var result = instance
        if (result === UNINITIALIZED) {
            synchronized(this) {
                result = instance
                if (result === UNINITIALIZED) {
                    result = delegate!!.get()
                    instance = result
                    delegate = null
                }
            }
        }
        return result
    }

    companion object {
        private val UNINITIALIZED = Any()

        @JvmStatic
        fun a(provider: r5.a_2): r5.a_2 = provider as? a_2 ?: a_2(provider)
    }
}
