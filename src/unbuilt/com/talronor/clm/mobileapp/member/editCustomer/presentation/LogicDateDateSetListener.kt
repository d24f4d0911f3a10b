/*
 * Handles a picked date by writing it into a shared calendar, then rendering it in the birthday
 * field in one format and storing it in the customer details in another. Only year, month and day
 * change, so any time-of-day fields already in the calendar stay as they were.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import java.text.SimpleDateFormat
import java.util.Calendar

private class LogicDateDateSetListener(
    private val mCalendar: Calendar,
    private val view: View,
    private val isoFormat: SimpleDateFormat,
    private val state: MemberContract.EditCustomerViewState,
    private val webFormat: SimpleDateFormat
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {
        mCalendar.set(Calendar.YEAR, year)
        // DatePicker months are zero-based like Calendar.MONTH, so the value needs no adjustment:
        // March arrives as 2.
        mCalendar.set(Calendar.MONTH, month)
        mCalendar.set(Calendar.DAY_OF_MONTH, day)
        val value = isoFormat.format(mCalendar.time)

        // The given view must contain birthdayEditText, otherwise the lookup yields null and the
        // renderText call throws.
        view.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(value)
        // When the details are null, only the field is updated, so the shown date and the stored
        // value can differ.
        state.customerDetails?.apply {
            birthDate = webFormat.format(mCalendar.time)
        }
    }
}
