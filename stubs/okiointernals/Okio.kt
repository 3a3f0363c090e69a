// Plain stand-in for okio Buffer, Options, Segment and SegmentedByteString with the internal members (head, trie,
// segment fields, segments/directory) that the library copies app/util/BufferKt and ByteStringKt read; reached by no app job.
package okiointernals

import java.nio.charset.Charset

class Buffer(@JvmField val buffer: okio.Buffer = okio.Buffer()) {
    @JvmField
    var head: Segment? = null

    fun getByte(pos: Long): Byte = buffer[pos]

    fun readString(byteCount: Long, charset: Charset): String = buffer.readString(byteCount, charset)

    fun skip(byteCount: Long) = buffer.skip(byteCount)
}

class Options(@JvmField val trie: IntArray)

class Segment(@JvmField val data: ByteArray, @JvmField var pos: Int, @JvmField var limit: Int) {
    @JvmField
    var next: Segment? = null
}

class SegmentedByteString(@JvmField val segments: Array<ByteArray>, @JvmField val directory: IntArray)
