/*
 * RxJava function returning the CustomerDetails held by a ClmOptional. It is the same unwrapping
 * step as CustomerDetailsExtractor, with no null check of its own.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

import io.reactivex.functions.Function

internal object CustomerDetailsExtractor2 : Function<ClmOptional<CustomerDetails>, CustomerDetails> {
    override fun apply(cdOptional: ClmOptional<CustomerDetails>): CustomerDetails = cdOptional.value
}
