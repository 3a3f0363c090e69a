// Plain stand-in for Firestore's local.TargetData and QueryPurpose, as the library copy DispatchWrapper names them; reached by no app job.
package local

enum class QueryPurpose { LISTEN }

class TargetData(val target: core.Target, targetId: Int, sequenceNumber: Long, purpose: QueryPurpose, vararg versionsAndToken: Any?)
