/*
 * Maps any `CharSequence` to a `String` via `toString`, for use as an RxJava mapping function.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import io.reactivex.functions.Function

object ToStringFunction : Function<CharSequence, String> {
    override fun apply(t: CharSequence): String {
        return t.toString()
    }

}
