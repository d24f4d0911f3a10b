/*
 * Opens the supplied date picker dialog on every click of the view it is attached to.
 */
package com.talronor.clm.mobile.bp.enroll

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog

internal class InitStep2DatePickerClickListener(
        private val dialogCLM: CLMDatePickerDialog
) : View.OnClickListener {
    /**
     * The view argument is not read, so a null view still opens the dialog.
     */
    override fun onClick(view: View?) {
        dialogCLM.show()
    }
}
