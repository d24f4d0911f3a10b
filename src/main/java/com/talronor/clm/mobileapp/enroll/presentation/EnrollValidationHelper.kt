/*
 * Checks that a whole string matches the given regex.
 */
package com.talronor.clm.mobileapp.enroll.presentation

class EnrollValidationHelper {
    companion object {
        fun validateInput(editText: String, regex: Regex): Boolean = regex.matches(editText)
    }
}
