/*
 * Enrolls a user through the repository, stores the device id the server returns and installs it
 * as a Cookie header, and passes the email, login, identifier and promoter identifier checks on to
 * the repository. Each public method returns a Completable built from the repository call and
 * finished with the same three transformers in the same order: error handling first, then the two
 * scheduler transformers. Callers therefore learn only success or failure. In enroll, the emitted
 * string is turned into login details on the main thread, saved on an io thread, and then dropped
 * by toCompletable.
 */
package com.talronor.clm.mobile.bp.enroll.domain

import android.app.Application
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails as RealmUserLoginDetails
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BpEnrollUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: BpEnrollContract.BpEnrollRepository,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val threadExecutor: ThreadExecutor,
    private val userRepository: UserContract.UserRepository,
    applicationState: ApplicationContract.ApplicationState,
    private val app: Application
) :
    UseCase(schedulerApplier, applicationState), BpEnrollContract.BpEnrollUseCase {
    /**
     * Every successful emission is saved, even an empty one. With an empty response the stored
     * details are saved unchanged, and if none are stored a default RealmUserLoginDetails is saved
     * instead.
     */
    override fun enroll(data: BpEnrollDataContract.Request.BpEnrollData): Completable {
        return repository.enroll(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The stored details are read inside the map, so this lookup runs on the main
                // thread selected just above, while the save below runs on an io thread.
                val details = repository.get(UserLoginDetails::class.java)
                if (it != "") {
                    // The device id from the response is sent as a cookie on later requests
                    val interceptor: Architecture.HeaderInterceptor =
                        (app.injector() as KodeinAwareBase).kodein.instance()
                    interceptor.addHeader(Pair("Cookie",  it))
                    // Existing details keep their other fields and only get the new deviceId; when
                    // nothing is stored, a new record holding just the deviceId is created.
                    return@map details?.apply {
                        deviceId = it
                    } ?: RealmUserLoginDetails(deviceId = it)
                } else {
                    details ?: RealmUserLoginDetails()
                }
            }
            .observeOn(Schedulers.io())
            .map { repository.save(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .toCompletable()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * The verify methods add no logic of their own: each passes its request straight to the
     * matching repository call and applies the same transformer chain as the end of enroll.
     */
    override fun verifyEmail(email: BpEnrollDataContract.Request.BpEnrollVerifyEmailData): Completable {
        return repository.verifyEmail(email)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun verifyLogin(login: BpEnrollDataContract.Request.BpEnrollVerifyLoginData): Completable {
        return repository.verifyLogin(login)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun verifyIdentifier(identifier: BpEnrollDataContract.Request.BpEnrollVerifyIdentifierData): Completable {
        return repository.verifyIdentifier(identifier)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun verifyPromoterIdentifier(identifier: BpEnrollDataContract.Request.BpEnrollVerifyIdentifierData): Completable {
        return repository.verifyPromoterIdentifier(identifier)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }
}
