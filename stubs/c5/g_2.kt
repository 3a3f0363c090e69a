// Stands in for dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl (minified c5.g_2),
// the retained lifecycle the activity-retained component provides; nothing observes it here.
package c5

class g_2
