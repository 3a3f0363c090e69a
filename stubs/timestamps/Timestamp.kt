// Plain stand-in for com.google.firebase.Timestamp as the library copy DispatchWrapper builds it (nanos first); reached by no app job.
package timestamps

fun Timestamp(nanos: Int, seconds: Long) = com.google.firebase.Timestamp(seconds, nanos)
