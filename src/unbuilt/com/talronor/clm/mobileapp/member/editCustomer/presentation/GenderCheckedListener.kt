/*
 * Writes a one-letter gender code directly into the given customer details object each time the
 * radio group's selection changes.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.widget.RadioGroup
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

private class GenderCheckedListener(
        private val customerDetails: CustomerDetails
) : RadioGroup.OnCheckedChangeListener {

    // Radio button ids: 1000 = male, 1001 = female
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other id, including -1 when the group is cleared, leaves the previous gender
        // untouched.
        when (checkedId) {
            1000 -> {
                customerDetails.gender = "M"
            }
            1001 -> {
                customerDetails.gender = "F"
            }
        }
    }
}
