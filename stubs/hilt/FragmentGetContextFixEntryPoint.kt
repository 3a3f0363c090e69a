// Stands in for dagger.hilt.android.internal.managers.FragmentGetContextFix.FragmentGetContextFixEntryPoint:
// a marker the AppComponent carries; the fix stays enabled (see HiltFragmentSupport.isFragmentGetContextFixDisabled).
package hilt

interface FragmentGetContextFixEntryPoint
