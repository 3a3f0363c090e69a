// Plain stand-in for an unidentified library class holding a context, as the library copy DispatchWrapper names it; reached by no app job.
package contexts

class ContextBinding(val context: android.content.Context, kind: Int, flag: Boolean)
