/*
 * Writes each received string into the phone of the given state's customer address; if the details
 * or the address is null, the string is dropped.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.member.MemberContract

import io.reactivex.functions.Consumer

internal class PhoneConsumer(private val state: MemberContract.EditCustomerViewState) : Consumer<String> {

    override fun accept(t: String) {
        state.customerDetails?.address?.phone = t.toString()
    }

}
