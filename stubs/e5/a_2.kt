// Stands in for dagger.hilt.internal.GeneratedComponent (minified e5.a_2): a marker of the graph's components.
package e5

interface a_2
