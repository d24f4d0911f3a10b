package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.widget.RadioGroup

/**
 * Maps the checked radio button back to its option string.
 */
private class RadioGroupCheckedListener(
        private val listener: EditCustomerScreen.RadioGroupListener,
        private val list: List<String>
) : RadioGroup.OnCheckedChangeListener {

    // Radio button ids start at 1000 and follow the list order
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Example: id 1002 selects list[2]; an id outside 1000 to 999 plus list size throws.
        listener.value = list[checkedId - 1000]
    }
}
