// Stands in for com.github.chrisbanes.photoview.PhotoView (not served): the zoomable image view of
// the full-screen image dialog, here a plain image view (the app only loads an image into it and
// listens for clicks).
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle)
