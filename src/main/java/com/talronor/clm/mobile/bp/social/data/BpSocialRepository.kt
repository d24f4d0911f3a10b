/*
 * Adapts the shared social repository to this program: plain login, pre-enrolment and enrolment go
 * straight to the REST interface, while the social-token login goes through the token repository's
 * social authorization. The authorization result is paired with a login-details record built from
 * the same social result, so the caller receives both the token and the details it should store.
 */
package com.talronor.clm.mobile.bp.social.data

import com.talronor.clm.mobile.bp.enroll.data.BpEnrollRemoteRepository
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract
import com.talronor.clm.mobile.bp.social.BpSocialContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social.data.SocialRemoteRepository
import com.talronor.clm.mobileapp.social.data.SocialRepository

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Two token repository parameters are taken: tokenRepository is kept and used by the social login
 * below, while tokenRestRepository is handed only to the parent class.
 */
class BpSocialRepository(
    val tokenRepository: TokenRestRepository,
    private val omvRemoteRepository: BpSocialRestRepository,
    private val enrollRemoteRepository: BpEnrollRemoteRepository,
    private val programConfiguration: ProgramConfiguration,
    tokenRestRepository: TokenRestRepository,
    remoteRepository: SocialRemoteRepository,
    localRepository: Architecture.LocalRepository
): SocialRepository(tokenRestRepository, remoteRepository, localRepository, programConfiguration), BpSocialContract.BpSocialRepository {
    override fun login(): Completable {
        return omvRemoteRepository.login()
    }
    /**
     * The details record is built before the request and takes nothing from the response; it is
     * attached only once authorization emits, so a failed authorization yields an error and no
     * pair.
     */
    override fun login(socialLoginResult: SocialContract.SocialLoginResult, programId: Long?): Single<Pair<TokenModel, UserLoginDetails>> {
        val details = com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails(
            programId = programId,
            socialToken = socialLoginResult.token,
            socialDomain = socialLoginResult.domain
        )
        // A null programId is passed through as a null program string instead of the text "null";
        // the program code is left unset and the channel keeps its default for social authorization.
        return tokenRepository.authorizeSocial(programId?.toString(), null, socialLoginResult.token, ssoChannel = socialLoginResult.domain).map { authorizationData ->
            Pair(authorizationData.tokenModel, details)
        }
    }

    /**
     * Pre-enrolment and enrolment post to the same enrolment path and differ only in the body type
     * they send.
     */
    override fun socialPreEnroll(data: BpEnrollDataContract.Request.BpEnrollSocialData): Completable {
        return omvRemoteRepository.preEnroll(data)
    }

    override fun socialEnroll(data: BpEnrollDataContract.Request.BpEnrollData): Completable {
        return omvRemoteRepository.enroll(data)
    }
}
