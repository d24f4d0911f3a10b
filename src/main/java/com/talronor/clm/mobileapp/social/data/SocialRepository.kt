/*
 * Turns a social login result into an access token through the token repository, and forwards
 * enrollment requests to the remote endpoint. Login builds the login-details record before the
 * request and pairs it with the token model once authorization emits. Every local-repository call
 * is delegated to the injected instance.
 */
package com.talronor.clm.mobileapp.social.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails as RealmUserLoginDetails
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.social.SocialContract
import io.reactivex.Completable
import io.reactivex.Single

open class SocialRepository(
    private val tokenRepository: TokenRestRepository,
    private val remoteRepository: SocialRemoteRepository,
    private val localRepository: Architecture.LocalRepository,
    private val programConfiguration: ProgramConfiguration
) : SocialContract.SocialRepository, Architecture.LocalRepository by localRepository {

    override fun login(
        socialLoginResult: SocialContract.SocialLoginResult,
        programId: Long?
    ): Single<Pair<TokenModel, UserLoginDetails>> {
        // Built from the raw inputs and not saved here; it is returned alongside the token.
        val loginDetails = RealmUserLoginDetails(
            programId = programId,
            socialToken = socialLoginResult.token,
            socialDomain = socialLoginResult.domain
        )

        // The safe call on programId means a null id is passed as null, not as the text "null".
        return tokenRepository.authorize(
            programCode = programConfiguration.programCode,
            socialToken = socialLoginResult.token,
            socialType = socialLoginResult.domain,
            programId = programId?.toString(),
        ).map {
            it.tokenModel to loginDetails
        }
    }

    override fun enroll(socialToken: String, socialDomain: String): Completable {
        return remoteRepository.enroll(
            SocialEnrollmentData(
                socialType = socialToken,
                socialDomain = socialDomain
            )
        )
    }

}
