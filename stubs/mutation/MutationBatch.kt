// Plain stand-in for Firestore's model.mutation.MutationBatch, as the library copy DispatchWrapper names it; reached by no app job.
package mutation

class MutationBatch(val batchId: Int, localWriteTime: Any, baseMutations: List<Any?>, mutations: List<Any?>)
