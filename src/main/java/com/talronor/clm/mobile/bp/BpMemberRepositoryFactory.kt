/*
 * Kodein provider that assembles BpMemberRepository from six bindings resolved by type: local,
 * remote and token repositories, a thread executor, the user repository and the Application.
 */
package com.talronor.clm.mobile.bp

import android.app.Application

import com.talronor.clm.mobile.bp.member.data.BpMemberRemoteRepository
import com.talronor.clm.mobile.bp.member.data.BpMemberRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object BpMemberRepositoryFactory : (NoArgBindingKodein) -> BpMemberRepository {

    override fun invoke(kodein: NoArgBindingKodein): BpMemberRepository {
        // Arguments are positional, so their order must match the BpMemberRepository constructor;
        // each instance call fails at resolution if its type has no binding.
        return BpMemberRepository(
            kodein.instance<Architecture.LocalRepository>(),
            kodein.instance<BpMemberRemoteRepository>(),
            kodein.instance<Architecture.TokenRepository>(),
            kodein.instance<ThreadExecutor>(),
            kodein.instance<UserContract.UserRepository>(),
            kodein.instance<Application>())
    }
}
