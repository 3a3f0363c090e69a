package app.util

import okiointernals.Buffer
import okiointernals.Options
import okiointernals.Segment

/** Helpers for reading lines and selecting options from a buffer. */
object BufferKt {
    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    /**
     * Reads up to the byte at `newline` and consumes the line ending. A preceding '\r' is dropped
     * as well, so "ab\r\n" with newline = 3 yields "ab" and skips 2 bytes. The newline > 0 check
     * keeps the read from going to index -1.
     */
    @JvmStatic
    fun readUtf8Line(buffer: Buffer, newline: Long): String {
        return if (newline > 0 && buffer.getByte(newline - 1) == 13L.toByte()) {
            val result = buffer.readString(newline - 1, Charsets.UTF_8)
            buffer.skip(2) // Skip \r\n
            result
        } else {
            val result = buffer.readString(newline, Charsets.UTF_8)
            buffer.skip(1) // Skip \n
            result
        }
    }

    /**
     * Walks the trie in options.trie against the buffer's segments. Returns the matched option's
     * index, or -1 when nothing matches. When selectTruncated is set and the buffer ends before a
     * decision, it returns -2.
     */
    @JvmStatic
    fun selectPrefix(buffer: Buffer, options: Options, selectTruncated: Boolean): Int {
        val head = buffer.head
        // An empty buffer cannot match anything, so it counts as truncated only if the caller
        // asked for that.
        if (head == null) return if (selectTruncated) -2 else -1

        var s: Segment? = head
        var data = head.data
        var pos = head.pos
        var limit = head.limit

        var result = -1
        var trieIndex = 0

        navigate@ while (true) {
            // Each node starts with a pair. A negative c0 is a scan of -c0 bytes; a positive c0 is
            // a choice among c0 bytes. r is the option that ends here, or -1 if none.
            val c0 = options.trie[trieIndex++]
            val r = options.trie[trieIndex++]
            if (r != -1) {
                result = r
            }
            if (s == null) {
                break
            }
            if (c0 < 0) {
                // Scan: each of the next -c0 bytes must match the trie.
                val prefixLimit = trieIndex + (-c0)
                while (true) {
                    if (data[pos++].toInt() and 0xff != options.trie[trieIndex++]) {
                        return result // Failed to match the scanned bytes.
                    }
                    val scanComplete = trieIndex == prefixLimit
                    // The segment is used up, so move to the next one. Arriving back at head means
                    // the whole buffer was read.
                    if (pos == limit) {
                        s = s!!.next
                        pos = s!!.pos
                        limit = s.limit
                        data = s.data
                        if (s == head) {
                            if (!scanComplete) {
                                // The truncated input was too short to match.
                                break@navigate
                            }
                            s = null // Signal return.
                        }
                    }
                    if (scanComplete) {
                        trieIndex = options.trie[trieIndex]
                        break
                    }
                }
            } else {
                // take first element that appears in both the trie and buffer.
                val b0 = data[pos++].toInt() and 0xff
                var tEnd = trieIndex + c0
                while (true) {
                    if (trieIndex == tEnd) {
                        return result // Failed to match a trie.
                    }
                    val t = options.trie[trieIndex]
                    if (b0 == t) {
                        val tokenIndex = trieIndex + c0
                        val jump = options.trie[tokenIndex]
                        trieIndex = jump
                        if (pos == limit) {
                            s = s!!.next
                            pos = s!!.pos
                            limit = s.limit
                            data = s.data
                            if (s == head) {
                                s = null // Signal return.
                            }
                        }
                        break
                    }
                    trieIndex++
                }
            }
            // A non-negative value is a final option index; a negative value is the offset of the
            // next node.
            if (trieIndex >= 0) {
                return trieIndex
            }
            trieIndex = -trieIndex // Assume next is a trie node.
        }
        return if (selectTruncated) -2 else result // Was truncated.
    }
}
