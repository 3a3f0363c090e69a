package app.util

import okiointernals.SegmentedByteString

/** Lowercase hexadecimal digit characters. */
@JvmField
val HEX_DIGITS_CHARS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

/** Returns the integer value represented by the hex digit. */
fun Char.hexDigitToInt(): Int {
    // Accepts both cases, so 'C' and 'c' both give 12. Any other character throws.
    return when (this) {
        in '0'..'9' -> this - '0'
        in 'a'..'f' -> this - 'a' + 10
        in 'A'..'F' -> this - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $this")
    }
}

/**
 * Returns the segment that holds the byte at `pos`.
 *
 * @param pos The absolute byte position
 * @return The segment index
 */
fun SegmentedByteString.segmentIndex(pos: Int): Int {
    // Binary search over the first segments.size entries of directory, which are cumulative end offsets. With directory =
    // [3, 7], pos 2 (pos + 1 = 3) gives 0 and pos 3 gives the insertion point 1.
    val length = segments.size
    val directory = this.directory
    var startIndex = 0 // Start of the search range
    var endIndex = length - 1 // End of the search range
    while (startIndex <= endIndex) {
        // ushr keeps the midpoint non-negative even if the sum overflows Int.
        val middleIndex = (startIndex + endIndex) ushr 1
        val segmentPos = directory[middleIndex]

        if (segmentPos < pos + 1) {
            startIndex = middleIndex + 1
        } else if (segmentPos > pos + 1) {
            endIndex = middleIndex - 1
        } else {
            return middleIndex
        }
    }
    // Not found: use the insertion point.
    return startIndex
}
