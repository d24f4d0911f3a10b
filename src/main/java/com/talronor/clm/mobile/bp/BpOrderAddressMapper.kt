/*
 * RxJava mapping function that turns a member's CustomerDetails into the BpOrderAddress sent with
 * a basket order request. Names are copied as they are. Each address field is read from the nested
 * address, if there is one.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Request.BpOrderAddress
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

import io.reactivex.functions.Function

internal object BpOrderAddressMapper : Function<CustomerDetails, BpOrderAddress> {
    override fun apply(customerDetails: CustomerDetails): BpOrderAddress {
        // First and last name are not filtered, so empty names stay empty in the result.
        val customerName = customerDetails.firstName
        val customerLastName = customerDetails.lastName

        // A null address makes all five address fields null.
        val customerAddress = customerDetails.address

        // Empty address fields are passed on as null
        val customerCountry = customerAddress?.country?.takeIf { it.isNotEmpty() }
        val customerRegion = customerAddress?.region?.takeIf { it.isNotEmpty() }
        val customerCity = customerAddress?.city?.takeIf { it.isNotEmpty() }

        val customerStreet = customerAddress?.street?.takeIf { it.isNotEmpty() }
        val customerPostalCode = customerAddress?.postalCode?.takeIf { it.isNotEmpty() }

        return BpOrderAddress(
                customerName,
                customerLastName,
                customerCountry,
                customerRegion,
                customerCity,
                customerStreet,
                customerPostalCode
        )
    }
}
