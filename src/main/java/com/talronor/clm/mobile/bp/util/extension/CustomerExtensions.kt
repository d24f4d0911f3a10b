package com.talronor.clm.mobile.bp.util.extension

import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

/**
 * First letter of the first name and of the last name, upper-case ("Ana Ruiz" -> "AR"); a blank
 * name adds nothing.
 */
fun CustomerDetails.getCustomerInitials(): String =
    (firstName.trim().take(1) + lastName.orEmpty().trim().take(1)).uppercase()
