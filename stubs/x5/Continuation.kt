// Plain stand-in for kotlin.coroutines.Continuation (minified x5), as the library copy app/state names it; reached by no app job.
package x5

interface Continuation<T> : kotlin.coroutines.Continuation<T>
