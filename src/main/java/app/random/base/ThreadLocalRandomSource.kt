/*
 * Returns the result of storage's get cast to Random, throwing if it is another type.
 */
package app.random.base

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {

    public val storage = RandomThreadLocal(0)

    override fun getRandom(): Random {
        return storage.get() as Random
    }
}
