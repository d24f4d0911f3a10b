/*
 * RxJava Function that turns a CharSequence into a String trimmed at both ends.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import io.reactivex.functions.Function

private object LoginTextTrimmer : Function<CharSequence, String> {
    override fun apply(text: CharSequence): String = text.toString().trim()
}
