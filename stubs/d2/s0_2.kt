// Stands in for the registry Function of Fragment.registerForActivityResult (an R8 lambda group,
// minified d2.s0_2, kind 3): the public registerForActivityResult finds the registry itself, so
// this only carries its fragment.
package d2

class s0_2(val fragment: Any, val kind: Int)
