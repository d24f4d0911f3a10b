/*
 * Combines validators into one that passes only if every member passes. They are checked in array
 * order, stopping at the first failure, and that failure's message becomes the error text when
 * useDefaultErrorText is set. An empty array always passes.
 */
package com.talronor.clm.mobileapp.core.util.components

class CLMCombinedValidator(
    val validators: Array<CLMValidator>,
    errorMessage: String = "",
    val useDefaultErrorText: Boolean = false
) : CLMValidator(errorMessage) {

    private var failedErrorMessage: String = ""

    override val errorMessage: String
        get() {
        return if (useDefaultErrorText)
            failedErrorMessage
        else
            super.errorMessage
    }

    override fun validate(text: CharSequence): Boolean {
        validators.forEach {
            if (!it.validate(text)) {
                failedErrorMessage = it.errorMessage
                return false
            }
        }
        return true
    }
}
