// Stands in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint:
// a marker of a fragment's component.
package hilt

interface FragmentEntryPoint
