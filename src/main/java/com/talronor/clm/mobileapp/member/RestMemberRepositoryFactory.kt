/*
 * Produces RestMemberRepository by asking the container's Retrofit instance to create an
 * implementation of that interface. All HTTP configuration therefore comes from whichever Retrofit
 * is bound.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.RestMemberRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object RestMemberRepositoryFactory : (NoArgBindingKodein) -> RestMemberRepository {

    override fun invoke(kodein: NoArgBindingKodein): RestMemberRepository {
        return kodein.kodein.Instance(RetrofitTypeToken(), null)
                .create(RestMemberRepository::class.java)
    }
}
