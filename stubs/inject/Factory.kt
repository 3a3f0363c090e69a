// Stand-in name for dagger.internal.Factory, as the library copy DispatchWrapper names it; reached by no app job.
package inject

typealias Factory = dagger.internal.Factory<Any>
