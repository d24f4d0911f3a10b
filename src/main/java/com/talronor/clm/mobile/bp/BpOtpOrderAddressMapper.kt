/*
 * Maps customer details to an order address: first and last name are copied unchanged, and each
 * address field that is missing or empty becomes null.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import io.reactivex.functions.Function

object BpOtpOrderAddressMapper : Function<CustomerDetails, BpOtpDataContract.Request.BpOrderAddress> {
    override fun apply(it: CustomerDetails): BpOtpDataContract.Request.BpOrderAddress {
        return BpOtpDataContract.Request.BpOrderAddress(
                it.firstName,
                it.lastName,
                it.address?.country?.ifEmpty { null },
                it.address?.region?.ifEmpty { null },
                it.address?.city?.ifEmpty { null },
                it.address?.street?.ifEmpty { null },
                it.address?.postalCode?.ifEmpty { null }
        )
    }
}
