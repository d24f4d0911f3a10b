/*
 * Opens the supplied date picker whenever the attached view gains focus, so moving into the field
 * brings up the picker as a click would.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

private class LogicDateFocusListener(private val dialogCLM: CLMDatePickerDialog) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus does nothing, so the dialog is not dismissed here.
        if (hasFocus) {
            dialogCLM.show()
        }
    }
}
