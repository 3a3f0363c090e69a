/*
 * Provides two touch behaviours chosen by kind. For a LoginActivity it toggles password visibility
 * when a finger lifts on the password field's end icon, swaps the input type and icon, and
 * consumes that touch. For a dropdown end-icon delegate it toggles the dropdown on each lift,
 * records the time and a dirty flag, and never consumes the event.
 */
package app.handlers

import android.text.InputType
import android.view.MotionEvent
import android.view.View
import com.sistema.rumberoextremoapp.LoginActivity
import com.sistema.rumberoextremoapp.R

/**
 * kind 0 expects a LoginActivity target and any other kind expects a DropdownMenuEndIconDelegate. A mismatched target
 * throws ClassCastException on the first touch.
 */
class ViewTouchHandler(val target: Any, val kind: Int) : View.OnTouchListener{
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
0 -> {
            val self = target as LoginActivity
            val DRAWABLE_END = 2
            val drawableEnd = self.etPassword.compoundDrawables[DRAWABLE_END]
            if (drawableEnd != null && event.action == MotionEvent.ACTION_UP) {
                    // The hit zone is the icon width plus end padding, measured back from the
                    // field's right edge. With right 1000, icon width 48 and padding 16, a rawX of
                    // 936 or more toggles.
                    if (event.rawX >= self.etPassword.right - drawableEnd.bounds.width() -
                        self.etPassword.paddingEnd) {
                        self.isPasswordVisible = !self.isPasswordVisible
                        self.etPassword.inputType = if (self.isPasswordVisible)
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

                        val icon = if (self.isPasswordVisible)
                            R.drawable.ic_visibility_on else R.drawable.ic_visibility_off
                        // This call replaces all four drawables, so the start icon is set to the
                        // fingerprint drawable again.
                        self
                            .etPassword
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fingerprint, 0, icon, 0)
                        // Moves the cursor to the end of the text after the input type changes.
                        // Null text gives position 0.
                        self.etPassword.setSelection(self.etPassword.text?.length ?: 0)
                        return true
                    }
            }
            return false
        }
else -> {
            var self = target as textfield.DropdownMenuEndIconDelegate
            if (event.action == MotionEvent.ACTION_UP) {
                val currentTime = System.currentTimeMillis()
                // A lift within 300 ms of the last activation leaves dropdownPopupDirty as it was.
                // A later lift, for example 500 ms after, clears it before showHideDropdown runs.
                // A negative gap also clears it.
                if (currentTime - self.dropdownPopupActivatedAt in 0..300L) {
                    // Doble toque detectado, pero no hacemos nada especial aquí
                } else {
                    self.dropdownPopupDirty = false
                }
                self.showHideDropdown()

                // The flag is set true after every toggle, so a lift within the next 300 ms still
                // sees it set.
                self.dropdownPopupDirty = true

// Actualizar el tiempo del último toque
                self.dropdownPopupActivatedAt = System.currentTimeMillis()
            }
            return false // No consumir el evento, permitiendo que continúe propagándose
        }
}
}
}
