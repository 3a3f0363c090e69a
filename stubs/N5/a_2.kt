// Plain stand-in for kotlin.text.Charsets (minified N5.a_2): a = UTF_8; reached by no app job (library copy app/util/BufferKt).
package N5

object a_2 {
    @JvmField
    val a: java.nio.charset.Charset = Charsets.UTF_8
}
