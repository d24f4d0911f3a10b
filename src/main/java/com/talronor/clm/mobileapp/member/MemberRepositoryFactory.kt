/*
 * Assembles a MemberRepository from three container-supplied parts, each resolved untagged. They
 * reach the constructor in this order: the local repository, the remote RestMemberRepository and
 * the token repository.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.MemberRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object MemberRepositoryFactory : (NoArgBindingKodein) -> MemberRepository {

    override fun invoke(kodein: NoArgBindingKodein): MemberRepository {

        val localRepository = kodein.kodein.Instance(LocalRepositoryTypeToken(), null)

        // Looked up under the RestMemberRepository type, which RestMemberRepositoryFactory
        // produces from Retrofit.
        val remoteRepository = kodein.kodein.Instance(RemoteMemberRepositoryTypeToken(), null)

        val tokenRepository = kodein.kodein.Instance(TokenRepositoryTypeToken(), null)

        return MemberRepository(localRepository, remoteRepository, tokenRepository)
    }
}
