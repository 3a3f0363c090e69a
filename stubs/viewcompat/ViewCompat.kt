// Plain stand-in for androidx.core ContentInfoCompat (payload and builder) and DifferentialMotionFlingTarget, as the library copy DispatchWrapper names them; reached by no app job.
package viewcompat

import android.net.Uri
import android.os.Bundle

class ContentPayload(val content: contentinfo.ContentInfoWrapper)

interface ContentBuilder {
    fun buildContentPayload(): ContentPayload

    fun setExtras(extras: Bundle?)

    fun setLinkUri(value: Uri?)

    fun setFlags(flags: Int)
}

interface FlingTarget {
    fun fling(velocityX: Float): Boolean

    fun stopScroll()

    fun getScrollFactor(): Float
}
