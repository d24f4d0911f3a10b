/*
 * Gets a token, then requests the invitation code and message with it; local-storage calls are
 * delegated to the injected local repository.
 */
package com.talronor.clm.mobile.bp.member_get_member.data

import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberContract
import com.talronor.clm.mobile.bp.member_get_member.data.model.BpMemberGetMemberDataContract
import com.talronor.clm.mobileapp.core.Architecture

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BpMemberGetMemberRepository(
    private val localRepository: Architecture.LocalRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val remoteRepository: BpMemberGetMemberRestRepository
) : BpMemberGetMemberContract.BpMemberGetMemberRepository, Architecture.LocalRepository by localRepository {

    override fun generateMessageAndInvitationCode(): Single<BpMemberGetMemberDataContract.Response.BpMemberGetMemberResponse> {
        // observeOn puts the flatMap and its network call on the IO scheduler; a token error ends
        // the chain before any request is made.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { remoteRepository.generateMessageAndInvitationCode(it.token) }
    }

}
