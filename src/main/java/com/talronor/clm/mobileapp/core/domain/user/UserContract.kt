/*
 * Declares the user-session operations: logout variants, clearing stored data, and setting and
 * querying the logged-in flag both reactively and synchronously. It also declares a local
 * repository that reads the stored login details either as a Single of an optional or directly as
 * a nullable value.
 */
package com.talronor.clm.mobileapp.core.domain.user

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Single

interface UserContract {

    interface UserUseCase {

        /**
         * UserUseCase passes this channel on to token revocation.
         */
        fun logout(channel: String = "O"): Completable

        fun logoutWithRemovingData(): Completable

        fun clearUserData(): Completable

        fun clearUserDataWithFirebaseToken(): Completable

        fun setLoggedIn(): Completable

        fun isLoggedIn(): Single<Boolean>

        fun isLogged(): Boolean

        fun isLoggedAsGuest(): Boolean

    }

    interface UserRepository : Architecture.LocalRepository {

        fun getUser(): Single<ClmOptional<UserLoginDetails>>

        fun getUserData(): UserLoginDetails?

    }

}
