// Stands in for the one-element set (minified V2.z_2) Hilt's generated code builds for the
// view-model keys.
package V2

class z_2(element: String) : Set<String> by setOf(element)
