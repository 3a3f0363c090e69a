// Plain stand-in for Material's DropdownMenuEndIconDelegate (internal), reached
// only from unused branches of ViewClickListener/ViewTouchHandler: dropdownPopupActivatedAt = last touch time,
// dropdownPopupDirty = popup-dismissed flag, showHideDropdown() = toggle the dropdown.
package textfield

class DropdownMenuEndIconDelegate {
    @JvmField
    var dropdownPopupActivatedAt: Long = Long.MAX_VALUE

    @JvmField
    var dropdownPopupDirty: Boolean = false

    fun showHideDropdown() {}
}
