// Stands in for Hilt's ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint: a marker.
package hilt

interface ActivityRetainedLifecycleEntryPoint
