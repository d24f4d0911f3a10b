/*
 * Sends a password-reset request for a username and returns it as a Completable. The request
 * passes through the app's scheduler, sync-state and error transformers. The username is placed in
 * the email field of the request body.
 */
package com.talronor.clm.mobileapp.login.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.data.ResetPasswordData
import io.reactivex.Completable

class ResetPasswordUseCase(private val errorHandler: Architecture.ErrorHandler,
                           private val schedulerApplier: Architecture.SchedulerApplier,
                           private val repository: LoginContract.LoginRepository,
                           private val applicationState: ApplicationContract.ApplicationState) :
        LoginContract.ResetPasswordUseCase, UseCase(schedulerApplier, applicationState) {
    /**
     * The transformers apply in the order listed: scheduling first, then sync-state handling, then
     * error handling outermost. Errors from any earlier stage therefore pass through errorHandler.
     */
    override fun resetPassword(username: String): Completable {
        return repository.resetPassword(ResetPasswordData(username))
                .compose(schedulerApplier.startOnBackgroundCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(applicationState.handleOnSyncCompletable())
                .compose(errorHandler.handleErrorOnCompletable())
    }

}
