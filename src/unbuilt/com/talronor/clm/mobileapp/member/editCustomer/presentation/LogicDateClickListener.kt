/*
 * Opens the supplied date picker dialog on every click of the view it is attached to, without
 * looking at which view was clicked.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

private class LogicDateClickListener(private val dialogCLM: CLMDatePickerDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        dialogCLM.show()
    }
}
