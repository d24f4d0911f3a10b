/*
 * Kodein provider that builds a BpSocialRepository from seven untagged container instances, passed
 * by position: token REST, social REST, enroll remote, program configuration, social token, social
 * remote and local repositories.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.social.data.BpSocialRepository
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpSocialRepositoryBinding : (NoArgBindingKodein) -> BpSocialRepository {
    override fun invoke(receiver: NoArgBindingKodein): BpSocialRepository {
        val base = receiver as KodeinAwareBase
        // TokenRestRepositoryType and SocialTokenRepositoryType capture the same
        // TokenRestRepository type with a null tag, so the first and fifth arguments resolve from
        // one binding.
        return BpSocialRepository(base
                .kodein
                .Instance(TokenRestRepositoryType(), null), base
                .kodein
                .Instance(BpSocialRestRepositoryType(), null), base
                .kodein
                .Instance(BpEnrollRemoteRepositoryType(), null), base
                .kodein
                .Instance(ProgramConfigurationType(), null), base
                .kodein
                .Instance(SocialTokenRepositoryType(), null), base
                .kodein
                .Instance(SocialRemoteRepositoryType(), null), base
                .kodein
                .Instance(LocalRepositoryType(), null))
    }
}
