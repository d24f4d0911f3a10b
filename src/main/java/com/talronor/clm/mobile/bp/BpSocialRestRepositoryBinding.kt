/*
 * Kodein provider that takes the container's Retrofit instance and calls create on the
 * BpSocialRestRepository interface, so Retrofit supplies the implementation that makes the REST
 * calls.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.social.data.BpSocialRestRepository
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpSocialRestRepositoryBinding : (NoArgBindingKodein) -> BpSocialRestRepository {
    override fun invoke(receiver: NoArgBindingKodein): BpSocialRestRepository {
        return (receiver as KodeinAwareBase).kodein
                .Instance(RetrofitType(), null)
                .create(BpSocialRestRepository::class.java)
    }
}
