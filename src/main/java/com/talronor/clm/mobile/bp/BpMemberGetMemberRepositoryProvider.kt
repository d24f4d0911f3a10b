/*
 * Assembles a BpMemberGetMemberRepository for a no-argument binding from three untagged container
 * bindings: a local repository, a token repository and the REST repository, passed in that order.
 * Each is requested through its own TypeReference subclass, so the exact type is matched.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member_get_member.data.BpMemberGetMemberRepository
import com.talronor.clm.mobile.bp.member_get_member.data.BpMemberGetMemberRestRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpMemberGetMemberRepositoryProvider :
    (NoArgBindingKodein) -> BpMemberGetMemberRepository {
    /**
     * A missing binding makes Kodein throw at that lookup, and no repository is built.
     */
    override fun invoke(receiver: NoArgBindingKodein) = BpMemberGetMemberRepository(
        (receiver as KodeinAwareBase).kodein.Instance<Architecture.LocalRepository>(BpMemberGetMemberRepositoryLocalType(), null),
        (receiver as KodeinAwareBase).kodein.Instance<Architecture.TokenRepository>(BpMemberGetMemberRepositoryTokenType(), null),
        (receiver as KodeinAwareBase).kodein.Instance<BpMemberGetMemberRestRepository>(BpMemberGetMemberRepositoryRestType(), null)
    )

}
