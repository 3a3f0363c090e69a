// Stands in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint:
// a marker of the activity's component.
package hilt

interface ActivityEntryPoint
