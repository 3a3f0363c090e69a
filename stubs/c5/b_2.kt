// Stands in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint
// (minified c5.b_2): a marker of a fragment's component.
package c5

interface b_2
