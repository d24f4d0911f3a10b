/*
 * Stores each emitted string as the first name in the view state's customer details, and drops it
 * silently while those details are null.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.member.MemberContract
import io.reactivex.functions.Consumer

private class RenderFirstNameConsumer(private val state: MemberContract.EditCustomerViewState) : Consumer<String> {

    override fun accept(value: String) {
        state.customerDetails?.apply {
            firstName = "$value"
        }
    }
}
