/*
 * Shows the supplied date picker dialog on every click of the attached view, ignoring which view
 * was clicked.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

private class LogicDateTimeClickListener(private val dialogCLM: CLMDatePickerDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        dialogCLM.show()
    }
}
