// Plain stand-in for kotlin.collections.IntIterator (minified u5.r_2): a = nextInt; reached by no app job (library copy app/progression).
package u5

abstract class r_2 : IntIterator() {
    abstract fun a(): Int

    override fun nextInt(): Int = a()
}
