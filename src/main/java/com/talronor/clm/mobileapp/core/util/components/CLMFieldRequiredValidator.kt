package com.talronor.clm.mobileapp.core.util.components

/**
 * Validator for required fields: any text that is not blank passes.
 */
class CLMFieldRequiredValidator(errorMessage: String = "") : CLMValidator(errorMessage) {
    /**
     * Empty and whitespace-only text both fail.
     */
    override fun validate(text: CharSequence): Boolean = text.isNotBlank()
}
