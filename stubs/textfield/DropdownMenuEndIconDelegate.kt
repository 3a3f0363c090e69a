// Plain stand-in for Material's DropdownMenuEndIconDelegate (internal; minified O2.j_2), reached
// only from unused branches of ViewClickListener/ViewTouchHandler: o = last touch time,
// m = popup-dismissed flag, u() = toggle the dropdown.
package O2

class j_2 {
    @JvmField
    var o: Long = Long.MAX_VALUE

    @JvmField
    var m: Boolean = false

    fun u() {}
}
