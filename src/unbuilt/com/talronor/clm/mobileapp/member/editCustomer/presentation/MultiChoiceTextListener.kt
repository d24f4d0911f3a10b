/*
 * Exposes an attribute's raw value as text with no index mapping, so reads return empty text and
 * writes are dropped when the attribute is null.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.core.data.model.Attribute

class MultiChoiceTextListener(val profileAttribute: Attribute?) : EditCustomerScreen.TextListener {
    override var value: String
        get() = profileAttribute?.value ?: ""
        set(value) {
            profileAttribute?.value = value
        }

}
