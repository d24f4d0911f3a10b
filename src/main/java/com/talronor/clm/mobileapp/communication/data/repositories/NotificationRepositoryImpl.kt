/*
 * Stores the Firebase token on the locally saved user login details and checks whether one is set.
 * Every other local-storage call goes straight to the wrapped local repository through Kotlin
 * delegation.
 */
package com.talronor.clm.mobileapp.communication.data.repositories

import android.content.Context

import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.model.ActionModel
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails

import io.reactivex.Completable
import io.reactivex.Single

class NotificationRepositoryImpl(
    val tokenRepository: Architecture.TokenRepository,
    val remoteRepository: NotificationRemoteRepository,
    val localRepository: Architecture.LocalRepository
) : CommunicationContract.NotificationRepository,
    Architecture.LocalRepository by localRepository {
    override fun saveFirebaseTokenInRunningApp(token: String): Completable {
        return Completable.complete()
    }

    override fun completableDeleteFirebaseToken(): Completable {
        return Completable.complete()
    }

    /**
     * The read and write happen when this method is called, not on subscription, so the returned
     * Completable is always already complete. If no login details are stored, the token is dropped
     * without an error.
     */
    override fun saveFirebaseToken(token: String, context: Context): Completable {
        val userLoginDetails = localRepository.get(UserLoginDetails::class.java)
        userLoginDetails?.firebaseToken = token
        if (userLoginDetails != null)
            localRepository.save(userLoginDetails)

        return Completable.complete()
    }

    override fun handleNotificationAction(actionModel: ActionModel): Single<String> {
        return Single.just("")
    }

    /**
     * Returns false both when no login details are stored and when their token is null.
     */
    override fun hasUserFirebaseToken(): Boolean {
        val userLoginDetails = localRepository.get(UserLoginDetails::class.java)
        return userLoginDetails?.firebaseToken != null
    }
}
