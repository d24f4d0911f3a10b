/*
 * Runs the login flow and its related account actions as Rx streams, built on a login repository,
 * a user repository, a biometric prompt and a token repository. Network calls subscribe on the io
 * scheduler, and repository writes run on a thread from the injected executor. Results come back
 * on the Android main thread, and the error handler is composed last. Login first reads the stored
 * user record, then saves the server response and decides whether the session counts as logged in.
 * Biometric encryption stores its result through setUserEncryptedPassword, and decryption reads
 * the stored user back.
 */
package com.talronor.clm.mobile.bp.login.domain

import android.app.Application

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.data.model.BpLoginDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.biometric.BiometricContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.data.Program
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BpLoginUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val repository: BpLoginContract.BpLoginRepository,
    private val userRepository: UserContract.UserRepository,
    private val biometric: BiometricContract.Biometric,
    private val applicationState: ApplicationContract.ApplicationState,
    private val tokenRepository: Architecture.TokenRepository,
    private val threadExecutor: ThreadExecutor,
    private val realmDataConfig: RealmDataConfiguration,
    private val app: Application
) : UseCase(schedulerApplier, applicationState), BpLoginContract.BpLoginUseCase {

    /**
     * The success callback runs only when the prompt invokes its own callback; this method reports
     * no other outcome.
     */
    override fun biometricAuth(username: String, success: () -> Unit) {
        biometric.showPrompt(username) {
            success()
        }
    }

    override fun doSupportBiometric(): Boolean {
        return biometric.doSupportBiometric()
    }

    override fun getUserData(): UserLoginDetails? {
        return userRepository.getUserData()
    }

    /**
     * Both subscribeOn and observeOn use the main thread, so the repository read and its delivery
     * both happen there.
     */
    override fun getUser(): Single<ClmOptional<UserLoginDetails>> {
        return userRepository.getUser()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPrograms(): Observable<List<Program>> {
        return repository.getPrograms().toObservable()
    }

    override fun login(
        username: String,
        password: String,
        programId: Long?,
        removedData: Boolean,
        captchaToken: String?,
        imei: String?
    ): Single<Boolean> {
        val userData = getUserData()

        // Only a stored user whose login equals the given username, with a non-null encrypted
        // password, passes that password on. For example, a stored login that differs from the
        // typed one, a null stored password, or no stored user at all each give an empty string.
        val encryptedPassword = userData?.let {
            if (it.login == username) it.encryptedPassword ?: ""
            else ""
        } ?: ""

        // This is a second getUserData call, and it yields null when no user is stored.
        val deviceId = getUserData()?.deviceId

        // The request runs on io, the saves run on the executor thread, and the result is handed
        // over on the main thread before error handling.
        return repository.login(username, password, programId, encryptedPassword, captchaToken, imei, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map { response ->
                if (removedData) repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
                // Saving comes after the optional wipe of every class outside notRemovableClasses,
                // so the records just received are not removed by that wipe.
                repository.save(response.first)
                // The third element of the response is both the branch flag and the value the
                // Single emits. When it is true, the user is saved with loggedIn false and the
                // call emits true. When it is false, the user is saved with loggedIn true, the
                // token is marked VALID and the call emits false.
                response.third.also { removeCache ->
                    if (removeCache) {
                        repository.save(response.second.apply { loggedIn = false })
                    } else {
                        repository.save(response.second.apply { loggedIn = true })
                        tokenRepository.updateTokenState(Architecture.TokenRepository.TokenState.VALID)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(errorHandler.handleError())
    }

    /**
     * The request runs on io, and completion or error is delivered on the main thread.
     */
    override fun loginResendVerificationCode(): Completable {
        return repository.loginResendVerificationCode()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * The prompt emits the encrypted string, which is then persisted on the stored user record
     * before the result is switched to the foreground.
     */
    override fun encryptPassword(username: String, password: String): Completable {
        return biometric.showPromptForEncryptPassword(username, password)
            .flatMapCompletable { setUserEncryptedPassword(it) }
            .compose(schedulerApplier.changeToForeground())
    }


    /**
     * Reads the stored user and asks the biometric prompt to decrypt its stored encrypted password
     * under its login name.
     */
    override fun decryptPassword(): Single<String> {
        return userRepository.getUser()
            .flatMap {
                val value = it.value
                value?.let { data ->
                    biometric.showPromptForDecryptPassword(data.login,
                            data.encryptedPassword)
                }
            }.compose(schedulerApplier.changeToForegroundSingle())
    }

    /**
     * The record is fetched on the main thread, then changed and saved on the executor thread. The
     * save result is dropped by toCompletable.
     */
    override fun setUserEncryptedPassword(userEncryptedPassword: String): Completable {
        return Single.fromCallable {
            repository.get(UserLoginDetails::class.java)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                it.encryptedPassword = userEncryptedPassword
                repository.save(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable()
    }

    /**
     * The string the server returns is used only when it is non-empty. In that case it becomes a
     * Cookie header on the injected header interceptor and is also stored as the user's deviceId;
     * an empty string leaves both unchanged.
     */
    override fun changePassword(changePasswordData: BpLoginDataContract.Request.BpChangePasswordData): Completable {
        val deviceId = getUserData()?.deviceId

        return repository.changePassword(changePasswordData, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                if (it.isNotEmpty()) {
                    injector(app)
                            .instance<Architecture.HeaderInterceptor>().addHeader("Cookie" to it)

                    // When no stored user exists, nothing is saved, but the header has already
                    // been added.
                    repository.get(UserLoginDetails::class.java)?.apply {
                        this.deviceId = it
                        repository.save(this)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable()
                .compose(applicationState.handleOnSyncCompletable())
                .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * Wipes stored data only when a non-guest user is stored, then always saves a fresh record
     * marked as guest. A stored guest or no stored user skips the wipe.
     */
    override fun loginAsGuest(): Completable {
        // Built once per call, before subscription, and reused by the map below.
        val newUserData = com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails()

        return userRepository.getUser()
            .map {
                val value = it.value
                value != null && value.loggedAsGuest.not()
            }
            .observeOn(Schedulers.from(threadExecutor))
            .map { isGuestLogged ->
                if (isGuestLogged) repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
                repository.save(newUserData.apply { loggedAsGuest = true })
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable()
    }

    /**
     * Errors are handled before the foreground and background scheduler transformers are composed.
     */
    override fun activateAccount(token: String): Completable {
        return repository.activateAccount(BpLoginDataContract.Request.BpActivationAccountData(token))
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Unlike activateAccount, no startOnBackgroundCompletable is composed here; only the
     * foreground switch is applied.
     */
    override fun refreshToken(otpToken: String): Completable {
        return tokenRepository.refreshTokenWithOtp(otpToken)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
    }

}
