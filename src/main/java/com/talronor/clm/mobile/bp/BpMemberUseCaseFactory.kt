/*
 * Kodein provider that assembles BpMemberUseCase from an error handler, the member repository, a
 * scheduler applier, application state, the shared synchronization use case and the member-details
 * interval.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member.domain.BpMemberUseCase
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpMemberUseCaseFactory : (NoArgBindingKodein) -> BpMemberUseCase {
    override fun invoke(kodein: NoArgBindingKodein): BpMemberUseCase {
        // Each dependency is looked up by type when the provider runs and passed positionally, so
        // the order must follow the BpMemberUseCase constructor.
        return BpMemberUseCase(
            kodein.instance<Architecture.ErrorHandler>(),
            kodein.instance<MemberContract.MemberRepository>(),
            kodein.instance<Architecture.SchedulerApplier>(),
            kodein.instance<ApplicationContract.ApplicationState>(),
            kodein.instance<SynchronizationContract.SynchronizationUseCase>(),
            kodein.instance<BpSynchronizationInterval.BpMemberDetailsSynchronizationInterval>())
    }
}
