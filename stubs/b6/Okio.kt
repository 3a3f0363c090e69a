// Plain stand-in for okio Buffer (minified b6.i), Options (t_2), Segment (w_2) and SegmentedByteString (y_2), as the library copies app/util/BufferKt and ByteStringKt name them; reached by no app job.
package b6

import java.nio.charset.Charset

class i(@JvmField val buffer: okio.Buffer = okio.Buffer()) {
    @JvmField
    var a: w_2? = null

    fun z(pos: Long): Byte = buffer[pos]

    fun H(byteCount: Long, charset: Charset): String = buffer.readString(byteCount, charset)

    fun K(byteCount: Long) = buffer.skip(byteCount)
}

class t_2(@JvmField val b: IntArray)

class w_2(@JvmField val a: ByteArray, @JvmField var b: Int, @JvmField var c: Int) {
    @JvmField
    var f: w_2? = null
}

class y_2(@JvmField val e: Array<ByteArray>, @JvmField val f: IntArray)
