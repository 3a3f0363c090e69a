// Stands in for Hilt's ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint
// (minified d5.c_2), carried by the AppComponent: a() builds a new activity-retained component.
package d5

interface c_2 {
    fun a(): Any
}
