// Stands in for dagger.hilt.internal.GeneratedComponentManagerHolder (minified e5.b_2):
// c() = generatedComponent() (the Application's AppComponent, an activity's or a fragment's component).
package e5

interface b_2 {
    fun c(): Any
}
