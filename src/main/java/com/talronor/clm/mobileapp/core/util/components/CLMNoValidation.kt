/*
 * Validator that accepts every text, including empty input.
 */
package com.talronor.clm.mobileapp.core.util.components

class CLMNoValidation : CLMValidator() {
    override fun validate(text: CharSequence): Boolean = true
}
