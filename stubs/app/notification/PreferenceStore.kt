// Plain stand-in for the play-services-auth sign-in Storage (PreferenceStore) and for the private
// NestedScrollView members that the library copy DispatchWrapper calls; reached by no app job.
package app.notification

import android.content.Context
import android.content.SharedPreferences
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.core.widget.NestedScrollView
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class PreferenceStore private constructor(context: Context) {
    val lock: Lock = ReentrantLock()
    val preferences: SharedPreferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)

    fun initialize() {}

    fun load() {}

    companion object {
        fun getInstance(context: Context) = PreferenceStore(context)
    }
}

val NestedScrollView.d get() = OverScroller(context)

val NestedScrollView.verticalScrollFactorCompat get() = ViewConfiguration.get(context).scaledVerticalScrollFactor
