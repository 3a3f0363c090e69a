// Plain stand-in for androidx.activity.result.ActivityResult under its minified name d.a_2, as the library copy app/compat/BackDispatcherCompat names it; reached by no app job.
package d

typealias a_2 = androidx.activity.result.ActivityResult
