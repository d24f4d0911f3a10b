/*
 * Stateless RxJava mapper that turns each first-name CharSequence into its String form.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import io.reactivex.functions.Function

private object RenderFirstNameMapper : Function<CharSequence, String> {

    override fun apply(text: CharSequence): String {

        return text.toString()
    }
}
