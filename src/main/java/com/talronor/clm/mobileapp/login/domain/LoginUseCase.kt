/*
 * Backs the login screen: biometric prompts, reading the stored user, fetching programs and
 * signing in. Login sends the repository result through scheduler and error-handling transformers.
 * On success it wipes stored data except the classes the Realm configuration keeps, then saves the
 * two objects the login returned. Most other methods pass straight through to the biometric or
 * repository collaborators.
 */
package com.talronor.clm.mobileapp.login.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.biometric.BiometricContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.data.Program
import io.reactivex.Observable
import io.reactivex.Single

class LoginUseCase(private val errorHandler: Architecture.ErrorHandler,
                   private val schedulerApplier: Architecture.SchedulerApplier,
                   private val repository: LoginContract.LoginRepository,
                   private val userRepository: UserContract.UserRepository,
                   private val biometric: BiometricContract.Biometric,
                   private val applicationState: ApplicationContract.ApplicationState,
                   private val realmDataConfig: RealmDataConfiguration): LoginContract.LoginUseCase, UseCase(schedulerApplier, applicationState) {

    /**
     * Delegates straight to the biometric prompt and returns Unit, so success is reported only
     * through the callback.
     */
    override fun biometricAuth(username: String, success: () -> Unit) {
        // The success callback runs once the platform check passes.
        return biometric.showPrompt(username, success)
    }

    override fun doSupportBiometric(): Boolean {
        return biometric.doSupportBiometric()
    }

    override fun getUser(): Single<ClmOptional<UserLoginDetails>> {
        return userRepository.getUser()
    }

    /**
     * Converts the single program list into an Observable that emits one item, to match the
     * contract's return type.
     */
    override fun getPrograms(): Observable<List<Program>> {
        return repository.getPrograms().toObservable()
    }

    override fun login(username: String, password: String, programId: Long?, removeData: Boolean, captchaToken: String?, imei: String?): Single<Boolean> {
        // The wipe runs before both saves, so earlier records are cleared before the new login
        // data is written. An exception from the wipe or from either save fails the Single.
        return repository.login(username, password, programId, captchaToken = captchaToken, imei = imei)
            .compose(schedulerApplier.changeToForegroundSingle())
            .map { triple ->
                repository.removeAllDataExcept(*realmDataConfig.notRemovableClasses)
                repository.save(triple.first)
                // The second element is flagged as logged in before it is saved, so the stored
                // copy carries that flag.
                repository.save(triple.second.apply { loggedIn = true })
                // The emitted value is false on every successful login and save.
                false
            }
            .compose(schedulerApplier.startOnBackgroundSingle())
            .compose(errorHandler.handleError())
    }


}
