/*
 * Puts the date chosen in the picker into the host's date field, formatted with the host's
 * dateFormat, and clears that field's error.
 */
package app.payment

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar

internal class MobilePaymentDateListener(
    private val host: MobilePaymentDetailsFragment
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at 0, and Calendar.set expects that as well.
        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
        val binding = host.binding!!
        binding.dateInput.setText(host.dateFormat.format(calendar.time))
        binding.dateLayout.error = null
    }
}
