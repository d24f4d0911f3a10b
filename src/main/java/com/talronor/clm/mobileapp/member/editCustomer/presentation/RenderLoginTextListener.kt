/*
 * Binds text to the login of the view state's customer details, so reads return empty text and
 * writes are dropped while those details are null.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.member.MemberContract

class RenderLoginTextListener constructor(private val state: MemberContract.EditCustomerViewState) : EditCustomerScreen.TextListener {
    override var value: String
        get() = state.customerDetails?.login ?: ""
        set(value) {
            state.customerDetails?.login = value
        }

}
