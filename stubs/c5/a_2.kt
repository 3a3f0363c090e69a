// Stands in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
// (minified c5.a_2): a marker of the activity's component.
package c5

interface a_2
