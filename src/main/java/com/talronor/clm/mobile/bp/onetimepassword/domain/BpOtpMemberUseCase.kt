/*
 * Forwards the one-time-password requests for editing a customer and changing a password to the
 * local repository, and wraps each returned Completable with the injected transformers. The
 * transformers decide threading, error handling and application-state sync. The two customer-edit
 * calls share one chain, and the two password calls share a shorter chain in a different order.
 */
package com.talronor.clm.mobile.bp.onetimepassword.domain

import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable

class BpOtpMemberUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val repository: BpOtpContract.BpOtpLocalRepository,
    private val applicationState: ApplicationContract.ApplicationState,
) : UseCase(schedulerApplier, applicationState),
    BpOtpContract.BpOtpCustomerUseCase {

    /**
     * The token and request go to the repository unchanged. The Completable then passes through
     * four compose steps in the order listed, and each step wraps the result of the step before
     * it.
     */
    override fun editCustomer(
        otpToken: String?,
        data: BpOtpDataContract.Request.BpSendCustomer
    ): Completable =
        repository.editCustomer(otpToken, data)
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())

    override fun editCustomerResendVerificationCode(): Completable =
        repository.editCustomerResendVerificationCode()
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())

    /**
     * Unlike the edit methods, the password calls compose only three transformers. Error handling
     * comes before the background step, and there is no application-state sync step.
     */
    override fun changePassword(
        otpToken: String?,
        changePassword: BpOtpDataContract.Request.BpChangePassword
    ): Completable =
        repository.changePassword(otpToken, changePassword)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.startOnBackgroundCompletable())

    override fun changePasswordResendVerificationCode(): Completable =
        repository.changePasswordResendVerificationCode()
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.startOnBackgroundCompletable())
}
