// Plain stand-in for androidx.core ContentInfoCompat.Compat31Impl, as the library copy DispatchWrapper names it; reached by no app job.
package contentinfo

class ContentInfoWrapper(val info: android.view.ContentInfo)
