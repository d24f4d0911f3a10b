/*
 * Builds a BpMemberGetMemberUseCase for a no-argument Kodein binding by resolving four
 * collaborators from the container: an error handler, the contract-level repository, a scheduler
 * applier and the application state. Each is requested through its own TypeReference subclass with
 * no tag, so an untagged binding of that exact type must exist.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberContract
import com.talronor.clm.mobile.bp.member_get_member.domain.BpMemberGetMemberUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpMemberGetMemberUseCaseProvider :
    (NoArgBindingKodein) -> BpMemberGetMemberUseCase {
    /**
     * Lookups run left to right in constructor order, and a missing binding throws at that step.
     * Each receiver cast requires a KodeinAwareBase.
     */
    override fun invoke(receiver: NoArgBindingKodein) = BpMemberGetMemberUseCase(
        (receiver as KodeinAwareBase).kodein.Instance<Architecture.ErrorHandler>(BpMemberGetMemberUseCaseErrorHandlerType(), null),
        (receiver as KodeinAwareBase).kodein
            .Instance<BpMemberGetMemberContract.BpMemberGetMemberRepository>(
                BpMemberGetMemberUseCaseRepositoryType(),
                null
            ),
        (receiver as KodeinAwareBase).kodein.Instance<Architecture.SchedulerApplier>(BpMemberGetMemberUseCaseSchedulerApplierType(), null),
        (receiver as KodeinAwareBase).kodein.Instance<ApplicationContract.ApplicationState>(BpMemberGetMemberUseCaseApplicationStateType(), null)
    )

}
