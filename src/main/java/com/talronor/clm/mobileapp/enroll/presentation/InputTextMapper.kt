/*
 * Converts each emitted character sequence into a String by calling toString on it, so downstream
 * steps get plain text.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import io.reactivex.functions.Function

/**
 * Input text mapper
 *
 */
internal object InputTextMapper : Function<CharSequence, String> {
    override fun apply(it: CharSequence): String {
        return it.toString()
    }
}
