/*
 * RxJava function that turns entered text into a String with leading and trailing whitespace
 * removed.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import io.reactivex.functions.Function

object StreetNameTrimmer : Function<CharSequence, String?> {
    override fun apply(t: CharSequence) = t.toString().trim()
}
