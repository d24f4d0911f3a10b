/*
 * Reads the stored login details from the local repository, reactively or directly, and forwards
 * LocalRepository calls to the injected instance by delegation.
 */
package com.talronor.clm.mobileapp.core.data.repository

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Single

class UserRepository(
    val localRepository: Architecture.LocalRepository
) : Architecture.LocalRepository by localRepository,
    UserContract.UserRepository {

    override fun getUser(): Single<ClmOptional<UserLoginDetails>> =
        Single.create<ClmOptional<UserLoginDetails>> { emitter ->
            try {
                // The lookup runs only on subscription, not when getUser is called.
                val user = localRepository.get(UserLoginDetails::class.java)

                emitter.onSuccess(ClmOptional.of(user))
            } catch (e: Exception) {
                // Lookup exceptions reach the subscriber as errors rather than being thrown.
                emitter.onError(e)
            }
        }

    override fun getUserData(): UserLoginDetails =
        localRepository.get(UserLoginDetails::class.java)
}
