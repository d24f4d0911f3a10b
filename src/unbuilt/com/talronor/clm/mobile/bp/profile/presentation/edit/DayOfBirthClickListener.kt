/*
 * Click listener that opens the given date picker dialog each time the attached view is clicked.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import android.view.View

import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

class DayOfBirthClickListener(private val dialogCLM: CLMDatePickerDialog) : View.OnClickListener {
    override fun onClick(view: View) = dialogCLM.show()
}
