/*
 * Sends a request through the login repository to resend verification for an email address. The
 * call is composed to start in the background and finish in the foreground. It is then wrapped by
 * the application state's sync handling and by the shared error handler, so callers only need to
 * subscribe.
 */
package com.talronor.clm.mobile.bp.login.domain

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.data.model.BpLoginDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable

class BpResendVerificationUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val repository: BpLoginContract.BpLoginRepository,
    private val applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), BpLoginContract.BpResendVerificationUseCase {

    /**
     * The error handler is composed last, so it also sees errors that pass through the sync
     * wrapper.
     */
    override fun resendVerification(email: String): Completable {
        return repository.resendVerification(BpLoginDataContract.Request.BpResendVerificationData(email))
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(schedulerApplier.changeToForeground())
                .compose(applicationState.handleOnSyncCompletable())
                .compose(errorHandler.handleErrorOnCompletable())
    }
}
