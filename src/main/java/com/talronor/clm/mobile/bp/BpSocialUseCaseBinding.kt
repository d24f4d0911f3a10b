/*
 * Kodein provider that builds BpSocialUseCase from nine untagged container instances, in
 * constructor order: social delegates manager, social repository, member repository, error
 * handler, enroll use case, scheduler applier, application state, thread executor and Realm data
 * configuration.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.social.domain.BpSocialUseCase
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpSocialUseCaseBinding : (NoArgBindingKodein) -> BpSocialUseCase {
    override fun invoke(receiver: NoArgBindingKodein): BpSocialUseCase {
        val base = receiver as KodeinAwareBase
        return BpSocialUseCase(base
                .kodein
                .Instance(SocialDelegatesManagerType(), null), base
                .kodein.Instance(BpSocialRepositoryType(), null), base
                .kodein.Instance(MemberRepositoryType(), null), base
                .kodein.Instance(ErrorHandlerType(), null), base
                .kodein.Instance(BpEnrollUseCaseType(), null), base
                .kodein.Instance(SchedulerApplierType(), null), base
                .kodein.Instance(ApplicationStateType(), null), base
                .kodein.Instance(ThreadExecutorType(), null), base
                .kodein.Instance(RealmDataConfigurationType(), null))
    }
}
