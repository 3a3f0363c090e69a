package K5

/**
 * A range of values of type `Char`.
 */
class c_2(c1: Char, c2: Char) : a_2(c1, c2) {
    /**
     * All empty ranges (a > b) are equal and hash to -1, whatever their bounds.
     */
    override fun equals(other: Any?): Boolean =
        other is c_2 && (a > b && other.a > other.b ||
                a == other.a && b == other.b)

    override fun hashCode(): Int =
        if (a > b) -1 else 31 * a.code + b.code

    override fun toString(): String = "$a..$b"

    companion object {
        init {
            /** An empty range of values of type Char. */
            c_2('\u0001', '\u0000')
        }
    }
}
