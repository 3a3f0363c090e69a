// Stands in for com.bumptech.glide.load.engine.DiskCacheStrategy (minified O0.l_2): b = ALL.
package O0

import com.bumptech.glide.load.engine.DiskCacheStrategy

object l_2 {
    @JvmField
    val b: DiskCacheStrategy = DiskCacheStrategy.ALL
}
