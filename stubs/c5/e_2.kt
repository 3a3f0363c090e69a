// Stands in for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
// (minified c5.e_2), carried by a view-model component: a() = getHiltViewModelMap(), the view-model
// providers by class name.
package c5

interface e_2 {
    fun a(): Map<String, r5.a_2>
}
