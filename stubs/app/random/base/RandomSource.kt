// Plain stand-in for kotlin.random AbstractPlatformRandom and the FallbackThreadLocalRandom ThreadLocal, as the library copies in app/random name them; reached by no app job.
package app.random.base

import java.util.Random

abstract class RandomSource {
    abstract fun getRandom(): Random

    open fun nextInt(from: Int, until: Int): Int = from + getRandom().nextInt(until - from)
}

class RandomThreadLocal(kind: Int) : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
