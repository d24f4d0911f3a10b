/*
 * Writes each emitted string into the wrapped text listener as the final step of an RxJava text
 * stream.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import io.reactivex.functions.Consumer

private class LogicShortTextConsumer(
        private val listener: EditCustomerScreen.TextListener
) : Consumer<String> {

    override fun accept(value: String) {
        listener.value = "$value"
    }
}
