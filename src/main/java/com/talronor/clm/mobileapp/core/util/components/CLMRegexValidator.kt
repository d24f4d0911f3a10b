package com.talronor.clm.mobileapp.core.util.components

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.ClmLogger
import java.util.regex.Pattern

/**
 * Regular expression validator of CLMEditText.
 *
 * @param regex Regular expression that the CLMEditText's value should match in order to be valid.
 * @param errorMessage  Error message that is displayed if input is invalid. Default empty.
 * @param useDefaultErrorText Flag that allows to display in place of specified [errorMessage]
 * default text informing that pattern isn't valid. Default false
 */
class CLMRegexValidator constructor(
    regex: String,
    errorMessage: String = "",
    val useDefaultErrorText: Boolean = false
) : CLMValidator(errorMessage) {

    /**
     * A regex that fails to compile is logged and replaced by a pattern that matches any single
     * line, so validation does not throw.
     */
    private val pattern = try {
        Pattern.compile(regex)
    } catch (e: Exception) {
        ClmLogger.log("CLMRegexValidator pattern compile error: $e")
        Pattern.compile("^.*$")
    }

    /**
     * Requires the whole text to match, not just part of it.
     */
    override fun validate(text: CharSequence): Boolean {
        return pattern.matcher(text).matches()
    }

    override val errorMessage: String
        get() {
        return if (useDefaultErrorText)
            // Returns an empty message if the validator is not attached to a CLMEditText.
            clmEditText?.context?.getString(R.string.labels_core_validation_pattern) ?: ""
        else
            super.errorMessage
    }

}
