/*
 * Opens the supplied date picker dialog when the attached view gains focus. Focus loss is ignored.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

private class LogicDateTimeFocusListener(private val dialogCLM: CLMDatePickerDialog) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            dialogCLM.show()
        }
    }
}
