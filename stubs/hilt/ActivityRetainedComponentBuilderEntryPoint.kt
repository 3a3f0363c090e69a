// Stands in for Hilt's ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
// carried by the AppComponent: buildRetainedComponent() builds a new activity-retained component.
package hilt

interface ActivityRetainedComponentBuilderEntryPoint {
    fun buildRetainedComponent(): Any
}
