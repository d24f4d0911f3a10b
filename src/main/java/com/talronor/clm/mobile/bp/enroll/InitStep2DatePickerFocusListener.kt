/*
 * Opens the supplied date picker dialog when the view it is attached to gains focus.
 */
package com.talronor.clm.mobile.bp.enroll

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

internal class InitStep2DatePickerFocusListener(
        private val dialogCLM: CLMDatePickerDialog
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // A focus loss is ignored, so only gaining focus shows the dialog.
        if (hasFocus) {
            dialogCLM.show()
        }
    }
}
