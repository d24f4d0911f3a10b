/*
 * Implements the media repository by first fetching a token, then making the matching avatar call
 * with that token as the Authorization header. Local-repository calls are delegated to the
 * injected local repository.
 */
package com.talronor.clm.mobileapp.media.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.media.MediaContract

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

class MediaRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: MediaRemoteRepository,
    private val tokenRepository: Architecture.TokenRepository
): Architecture.LocalRepository by localRepository,
    MediaContract.MediaRepository {

    override fun getCustomerPhoto() {}

    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable {
        // observeOn moves the work in flatMapCompletable, including building the network call,
        // onto an IO thread. A token error ends the Completable before any request is made.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                remoteRepository.sendAvatar(
                    authorization = it.token,
                    file = avatar
                )
            }
    }

    override fun deleteCustomerPhoto(): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                remoteRepository.removeAvatar(
                    authorization = it.token
                )
            }
    }

}
