/*
 * Builds a stream of order addresses for the one-time-password request: it resolves the member
 * repository from the Kodein container, keeps customer details that pass
 * CustomerDetailsPresentPredicate2, runs them through CustomerDetailsExtractor2, and converts each
 * to an order address with BpOtpOrderAddressMapper.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object BpCustomerAddressSource : (NoArgBindingKodein) -> Observable<BpOtpDataContract.Request.BpOrderAddress> {
    override fun invoke(kodein: NoArgBindingKodein): Observable<BpOtpDataContract.Request.BpOrderAddress> {
        // The repository is looked up untagged on every invoke.
        val memberRepository: MemberContract.MemberRepository = kodein.kodein.Instance(MemberRepositoryTypeRef(), null)
        // Details failing CustomerDetailsPresentPredicate2 emit nothing, so subscribers may receive no
        // address at all.
        return memberRepository.getCustomerDetails().filter(CustomerDetailsPresentPredicate2)
                .map(CustomerDetailsExtractor2).map(BpOtpOrderAddressMapper)
    }
}
