/*
 * Stateless RxJava mapper that turns each last-name CharSequence into its String form.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import io.reactivex.functions.Function

private object RenderLastNameMapper : Function<CharSequence, String> {

    override fun apply(text: CharSequence): String {

        return text.toString()
    }
}
