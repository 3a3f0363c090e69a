// Plain stand-in for androidx.core InputContentInfoCompat.InputContentInfoCompatBaseImpl (three values), as the library copy DispatchWrapper names it; reached by no app job.
package holders

class TripleHolder(val first: Any?, val second: Any?, val third: Any?, kind: Int)
