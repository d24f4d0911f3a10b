/*
 * Manages the logged-in state stored with the user's login details and tears it down on logout.
 * Each logout first runs the injected callback. It then clears the loggedIn flag and saves the
 * user on the thread executor, and revokes the token on the IO scheduler with revocation errors
 * swallowed. The variant that removes data also wipes everything except the configured classes.
 * Results are delivered on the Android main thread, and the Boolean checks read the stored user
 * directly instead of going through a Single.
 */
package com.talronor.clm.mobileapp.core.domain.user

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.util.ThreadExecutor

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserUseCase(
        private val tokenRepository: Architecture.TokenRepository,
        val repository: UserContract.UserRepository,
        private val threadExecutor: ThreadExecutor,
        private val logoutCallback: AsListener,
        private val realmDataConfig: RealmDataConfiguration
) : UserContract.UserUseCase {

    /**
     * The callback runs first; a failure there stops the flag update and token revocation. A
     * missing user is not saved.
     */
    override fun logout(channel: String): Completable {
        // The flag is changed on the main thread but saved on the thread executor. The last map
        // yields Unit, which only serves to trigger the token step.
        return logoutCallback
                .onCallback()
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(
                        repository
                                .getUser()
                                .observeOn(AndroidSchedulers.mainThread())
                                .map { user -> user.also { it.value?.loggedIn = false } }
                                .observeOn(Schedulers.from(threadExecutor))
                                .map { user -> if (user.value != null) repository.save(user.value) }
                )
                .flatMapCompletable {
                    // Revocation errors are swallowed, so logout completes even when revocation
                    // fails.
                    tokenRepository
                            .revokeToken(channel)
                            .subscribeOn(Schedulers.io())
                            .onErrorComplete()
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Like logout, but the token is revoked first, while it is still stored, and stored data is
     * then wiped, except the classes kept by the configuration, before the user is saved again.
     */
    override fun logoutWithRemovingData(): Completable {
        return logoutCallback
            .onCallback()
            .andThen(tokenRepository.revokeToken().subscribeOn(Schedulers.io()).onErrorComplete())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(
                repository
                    .getUser()
                    .map { user -> user.also { it.value?.loggedIn = false } }
                    .observeOn(Schedulers.from(threadExecutor))
                    .map {
                        // The wipe runs before the save, so the updated user is written back after
                        // stored data is removed.
                        repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
                        if (it.value != null) repository.save(it.value)
                    }
            )
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun clearUserData(): Completable {
        return Completable
            .fromCallable {
                // Only the classes listed in notRemovableClasses survive. The loggedIn flag and
                // the token are left untouched here.
                repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
            }
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The callback must complete before data is cleared, so if it fails nothing is removed.
     */
    override fun clearUserDataWithFirebaseToken(): Completable {
        return logoutCallback
                .onCallback()
                .andThen(clearUserData())
    }

    override fun setLoggedIn(): Completable {
        // The user is read on the main thread, then marked logged in and saved on the thread
        // executor.
        return Single
            .fromCallable {
                repository.get(UserLoginDetails::class.java)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.from(threadExecutor))
            .map { user ->
                user.loggedIn = true
                repository.save(user)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable()
    }

    override fun isLoggedIn(): Single<Boolean> {
        return repository.getUser()
            .map {
                // A missing user maps to false.
                it.value?.loggedIn == true
            }
    }

    /**
     * Synchronous counterpart of isLoggedIn: a missing user yields false.
     */
    override fun isLogged(): Boolean {
        return repository.getUserData()?.loggedIn == true
    }

    /**
     * Guest status is a flag separate from loggedIn, and a missing user yields false.
     */
    override fun isLoggedAsGuest(): Boolean {
        return repository.getUserData()?.loggedAsGuest == true
    }

}
