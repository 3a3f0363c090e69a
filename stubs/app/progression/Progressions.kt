// Plain stand-in for kotlin.ranges IntProgression and CharProgressionIterator (= K5.b_2), as the library copies in app/progression name them; reached by no app job.
package app.progression

open class IntProgression(@JvmField val first: Int, @JvmField val last: Int, @JvmField val step: Int) {
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}

class CharRangeIterator(first: Char, last: Char, step: Int) : Iterator<Char> by K5.b_2(first, last, step)
