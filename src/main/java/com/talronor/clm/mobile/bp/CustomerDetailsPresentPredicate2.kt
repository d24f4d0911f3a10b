/*
 * RxJava predicate that passes only a ClmOptional whose value is non-null, matching
 * CustomerDetailsPresentPredicate check for check.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

import io.reactivex.functions.Predicate

internal object CustomerDetailsPresentPredicate2 : Predicate<ClmOptional<CustomerDetails>> {
    override fun test(it: ClmOptional<CustomerDetails>): Boolean = it.value != null
}
