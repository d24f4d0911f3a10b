/*
 * Records a picked date in the shared calendar and then opens the time dialog. A date-and-time
 * choice therefore takes two steps, and the time is collected after the date.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import java.util.Calendar

private class LogicDateTimeDateSetListener(
    private val mCalendar: Calendar,
    private val timeDialog: TimePickerDialog
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {

        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.MONTH, month)
        mCalendar.set(Calendar.DAY_OF_MONTH, day)

        // The dialog opens only after the date fields are set, so a time listener reading the same
        // calendar sees the new date.
        timeDialog.show()
    }
}
