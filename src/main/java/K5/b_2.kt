package K5

class b_2(
    first: Char,
    last: Char,
    val a: Int
) : Iterator<Char> {
    val b = last.code
    var c = if (a > 0) first <= last else first >= last
    var d = if (c) first.code else b
    override fun hasNext(): Boolean = c

    override fun next(): Char {
        val value = d
        // Emitting last clears c. When empty, d starts at b, so next() throws.
        if (value == b) {
            if (!c) throw NoSuchElementException()
            this.c = false
        } else d += a
        return value.toChar()
    }
}
