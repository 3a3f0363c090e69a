// Stands in for Hilt's ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint (minified d5.e_2): a marker.
package d5

interface e_2
