// Plain stand-in for kotlin.ranges.CharProgression (minified K5.a_2), joined to the library copy app/progression/CharProgression: a = first, b = last; reached by no app job.
package K5

abstract class a_2(first: Char, last: Char) : app.progression.CharProgression(first, last) {
    val a: Char get() = first

    val b: Char get() = last
}
