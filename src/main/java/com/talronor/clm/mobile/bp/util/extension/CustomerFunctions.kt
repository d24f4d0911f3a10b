package com.talronor.clm.mobile.bp.util.extension

import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

/**
 * Call form of CustomerDetails.getCustomerInitials.
 */
fun getCustomerInitials(customerDetails: CustomerDetails): String = customerDetails.getCustomerInitials()
