/*
 * Produces the REST repository by letting Retrofit generate an implementation of the
 * BpMemberGetMemberRestRepository interface from the Retrofit binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member_get_member.data.BpMemberGetMemberRestRepository
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import retrofit2.Retrofit

internal object BpMemberGetMemberRestRepositoryProvider :
    (NoArgBindingKodein) -> BpMemberGetMemberRestRepository {
    /**
     * Retrofit.create returns a new proxy on every call.
     */
    override fun invoke(receiver: NoArgBindingKodein) = (receiver as KodeinAwareBase).kodein
        .Instance<Retrofit>(BpMemberGetMemberRestRepositoryRetrofitType(), null)
        .create(BpMemberGetMemberRestRepository::class.java)

}
