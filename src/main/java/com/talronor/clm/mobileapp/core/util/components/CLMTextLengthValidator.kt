/*
 * Checks that the text length lies within optional bounds, where -1 means no bound, and can build
 * a localized error message from those bounds.
 */
package com.talronor.clm.mobileapp.core.util.components

import com.talronor.clm.mobileapp.core.R

class CLMTextLengthValidator(val minLength: Int = -1, val maxLength: Int = -1, errorMessage: String = "", val useDefaultErrorText: Boolean = false) :
    CLMValidator(errorMessage) {

    override fun validate(text: CharSequence): Boolean {
        // For example, with min 3 and max 10, "ab" fails the minimum check and "abcd" passes both.
        val isMinValid = minLength < 0 || text.length >= minLength
        val isMaxValid = maxLength == -1 || text.length <= maxLength
        return isMinValid && isMaxValid
    }

    override val errorMessage: String
        get() {
            if (!useDefaultErrorText) return super.errorMessage

            // Without an attached edit text there is no context to load the string from, so the
            // message is empty.
            val context = clmEditText?.context ?: return ""

            return with(context) {
                when {
                    minLength == -1 -> getString(R.string.labels_core_validation_maxLength, maxLength)
                    maxLength == -1 -> getString(R.string.labels_core_validation_minLength, minLength)
                    else -> getString(R.string.labels_core_validation_length, minLength, maxLength)
                }
            } ?: ""
        }
}
