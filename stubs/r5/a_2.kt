// Stands in for javax.inject.Provider (minified r5.a_2): get() hands out one dependency.
package r5

interface a_2 {
    fun get(): Any?
}
