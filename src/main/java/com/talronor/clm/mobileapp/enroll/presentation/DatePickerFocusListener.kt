/*
 * Opens the date picker dialog when the field gains focus while its input text is still empty.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

/**
 * Date picker focus listener
 *
 * @param edit
 * @param dialog
 */
internal class DatePickerFocusListener(private val edit: CLMEditText, private val dialog: CLMDatePickerDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // A field that already holds text does not reopen the picker on focus, and losing focus
        // never opens it.
        if(hasFocus && edit.getEditInputText().text.toString() == ""){
            dialog.show()
        }
    }
}
