// Stands in for the one-element set Hilt's generated code builds for the
// view-model keys.
package hilt

class SingletonSet(element: String) : Set<String> by setOf(element)
