/*
 * Opens the given date picker whenever the view gains focus. Losing focus does nothing, so each
 * new focus reopens it.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import android.view.View

import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

class DayOfBirthFocusListener(private val dialogCLM: CLMDatePickerDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus)
            dialogCLM.show()
    }
}
