// Plain stand-in for androidx.core InputContentInfoCompat.InputContentInfoCompatApi25Impl, as the library copy DispatchWrapper names it; reached by no app job.
package inputcontent

class InputContentApi25(contentUri: android.net.Uri?, description: android.content.ClipDescription?, linkUri: android.net.Uri?)
