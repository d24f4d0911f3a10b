/*
 * Completes a date-time pick by setting hour and minute on the shared calendar. It then sends one
 * webFormat timestamp to both the birthday field and the text listener, so any date chosen earlier
 * in the same calendar is included.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.app.TimePickerDialog
import android.view.View
import android.widget.TimePicker
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.member.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

private class LogicDateTimeTimeSetListener(
    private val mCalendar: Calendar,
    private val view: View,
    private val webFormat: SimpleDateFormat,
    private val listener: EditCustomerScreen.TextListener
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(picker: TimePicker?, hourOfDay: Int, minute: Int) {
        mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        mCalendar.set(Calendar.MINUTE, minute)
        // Seconds are zeroed so two picks of the same minute give identical text, but milliseconds
        // keep whatever the calendar held.
        mCalendar.set(Calendar.SECOND, 0)

        // The field and the listener format the same instant with the same formatter, so the
        // displayed and stored text match.
        view.findViewById<CLMEditText>(R.id.birthdayEditText)
            .renderText(webFormat.format(Date(mCalendar.timeInMillis)))
        listener.value = webFormat.format(Date(mCalendar.timeInMillis))
    }
}
