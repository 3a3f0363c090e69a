package app.progression

class CharRangeIterator(
    first: Char,
    last: Char,
    val step: Int
) : Iterator<Char> {
    val end = last.code
    var hasNext = if (step > 0) first <= last else first >= last
    var next = if (hasNext) first.code else end
    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        // Emitting last clears hasNext. When empty, next starts at end, so next() throws.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            this.hasNext = false
        } else next += step
        return value.toChar()
    }
}
