/*
 * RxJava function returning the CustomerDetails inside a ClmOptional. The address stream applies
 * it only after a non-null check.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

import io.reactivex.functions.Function

internal object CustomerDetailsExtractor : Function<ClmOptional<CustomerDetails>, CustomerDetails> {
    override fun apply(it: ClmOptional<CustomerDetails>): CustomerDetails = it.value
}
