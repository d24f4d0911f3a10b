/*
 * Converts the text to a String and trims surrounding whitespace; an all-blank input gives an
 * empty string.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import io.reactivex.functions.Function

object SurnameTrimmer : Function<CharSequence, String?> {
    override fun apply(t: CharSequence) = t.toString().trim()
}
