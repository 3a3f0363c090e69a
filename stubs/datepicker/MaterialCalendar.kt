// Plain stand-in for Material's date-picker MaterialCalendar (package-private), whose month/year toggle
// click runs toggleVisibleSelector(); reached only from ViewClickListener's unused else branch.
package datepicker

class MaterialCalendar {
    fun toggleVisibleSelector() {}
}
