/*
 * Opens the given date picker dialog each time the view it is attached to is clicked, ignoring the
 * view argument.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

/**
 * Date picker click listener3
 *
 * @param dialog
 */
internal class DatePickerClickListener3(private val dialog: CLMDatePickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.show()
    }
}
