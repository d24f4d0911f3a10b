/*
 * Stateless RxJava mapper that turns each CharSequence emission into its String form.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import io.reactivex.functions.Function

private object LogicLongTextMapper : Function<CharSequence, String> {

    override fun apply(text: CharSequence): String {

        return text.toString()
    }
}
