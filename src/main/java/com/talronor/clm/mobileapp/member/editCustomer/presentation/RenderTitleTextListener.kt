/*
 * Binds text to the title of the view state's customer details, so reads return empty text and
 * writes are dropped while those details are null.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.member.MemberContract

class RenderTitleTextListener constructor(private val state: MemberContract.EditCustomerViewState) : EditCustomerScreen.TextListener {
    override var value: String
        get() = state.customerDetails?.title ?: ""
        set(value) {
            state.customerDetails?.title = value
        }

}
