// Stands in for com.bumptech.glide.Glide (minified com.bumptech.glide.b_2) as the app reaches it:
// a(ctx) = Glide.get(ctx); e = its RequestManagerRetriever, whose b(ctx) and c.z(ctx, glide,
// lifecycle, fm, visible) give a request manager for the context (Glide.with), and b.e(activity)
// registers the activity with Glide's frame waiter (nothing to do through the public API).
// The request manager's n = load, and its builder's p = placeholder, k = error, F = into.
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

class b_2(@JvmField val glide: Glide) {
    @JvmField
    val e = Retriever()

    class Retriever {
        @JvmField
        val b = FrameWaiter()

        @JvmField
        val c = LifecycleRetriever()

        fun b(context: Context): Requests = Requests(Glide.with(context))
    }

    class FrameWaiter {
        fun e(activity: Activity?) {}
    }

    class LifecycleRetriever {
        fun z(context: Context, glide: b_2, lifecycle: Any?, childFragmentManager: Any?, isParentVisible: Boolean): Requests =
            Requests(Glide.with(context))
    }

    class Requests(@JvmField val manager: RequestManager) {
        fun n(model: String?): Request = Request(manager.load(model))
    }

    class Request(@JvmField val builder: RequestBuilder<Drawable>) {
        fun p(resourceId: Int): Request = Request(builder.placeholder(resourceId))

        fun k(resourceId: Int): Request = Request(builder.error(resourceId))

        fun F(view: ImageView) = builder.into(view)
    }

    companion object {
        @JvmStatic
        fun a(context: Context): b_2 = b_2(Glide.get(context))
    }
}
