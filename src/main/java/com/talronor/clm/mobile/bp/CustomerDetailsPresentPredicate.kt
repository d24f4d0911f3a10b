/*
 * RxJava predicate that passes only optionals whose value is non-null, so the address stream skips
 * members without customer details.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

import io.reactivex.functions.Predicate

internal object CustomerDetailsPresentPredicate : Predicate<ClmOptional<CustomerDetails>> {
    override fun test(it: ClmOptional<CustomerDetails>): Boolean = it.value != null
}
