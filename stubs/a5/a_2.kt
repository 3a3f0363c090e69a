// Stands in for dagger.hilt.android.internal.managers.FragmentGetContextFix.FragmentGetContextFixEntryPoint
// (minified a5.a_2): a marker the AppComponent carries; the fix stays enabled (see W3.u_2.F).
package a5

interface a_2
