// Stand-in for Material Chip's private checked-change listener (its field onCheckedChangeListenerInternal), read only
// by the library copy in SettingsCheckedListener's Chip branch, which no app code reaches.
package app.handlers

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/** The chip's internal checked-change listener, or null when it has none. */
internal val Chip.onCheckedChangeListenerInternal: CompoundButton.OnCheckedChangeListener?
    get() = runCatching {
        Chip::class.java.getDeclaredField("onCheckedChangeListenerInternal")
            .apply { isAccessible = true }.get(this) as CompoundButton.OnCheckedChangeListener?
    }.getOrNull()
