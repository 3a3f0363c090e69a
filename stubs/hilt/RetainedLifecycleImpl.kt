// Stands in for dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl,
// the retained lifecycle the activity-retained component provides; nothing observes it here.
package hilt

class RetainedLifecycleImpl
