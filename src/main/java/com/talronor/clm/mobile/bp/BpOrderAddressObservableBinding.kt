/*
 * Kodein no-argument binding that produces a stream of order addresses from the member
 * repository's customer details. Each emission goes through three steps. Emissions whose optional
 * holds no details are dropped, the remaining details are unwrapped, and the result is mapped to a
 * BpOrderAddress.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Request.BpOrderAddress
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Observable

internal object BpOrderAddressObservableBinding : (NoArgBindingKodein) -> Observable<BpOrderAddress> {
    override fun invoke(it: NoArgBindingKodein): Observable<BpOrderAddress> {
        val memberRepository: MemberContract.MemberRepository = it.kodein.Instance(MemberRepositoryTypeRef(), null)

        return memberRepository
                .getCustomerDetails()
                .filter(CustomerDetailsPresentPredicate)
                .map(CustomerDetailsExtractor)
                .map(BpOrderAddressMapper)
    }
}
