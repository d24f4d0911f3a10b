/*
 * Kodein no-argument binding that assembles a BpOtpBasketUseCase from seven untagged container
 * bindings. These cover scheduling, OTP local storage, error handling, application state, a thread
 * executor, the order address stream and the Application.
 */
package com.talronor.clm.mobile.bp

import android.app.Application

import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobile.bp.onetimepassword.domain.BpOtpBasketUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Observable

internal object BpOtpBasketUseCaseBinding : (NoArgBindingKodein) -> BpOtpBasketUseCase {
    /**
     * Every lookup passes a null tag, so only the default binding of each type is used.
     */
    override fun invoke(it: NoArgBindingKodein): BpOtpBasketUseCase {
        val schedulerApplier: Architecture.SchedulerApplier = it.kodein.Instance(SchedulerApplierTypeRef(), null)
        val localRepository: BpOtpContract.BpOtpLocalRepository = it.kodein.Instance(BpOtpLocalRepositoryReference(), null)
        val errorHandler: Architecture.ErrorHandler = it.kodein.Instance(ErrorHandlerTypeRef(), null)
        val applicationState: ApplicationContract.ApplicationState = it.kodein.Instance(ApplicationStateTypeRef(), null)
        val threadExecutor: ThreadExecutor = it.kodein.Instance(ThreadExecutorTypeRef(), null)
        // Resolves the untagged stream of order addresses (BpCustomerAddressSource).
        val uiEventsObservable: Observable<BpOtpDataContract.Request.BpOrderAddress> =
            it.kodein.Instance(BpOrderAddressObservableReference(), null)
        // The Application comes from the container, because this binding receives no arguments to
        // take it from.
        val application: Application = it.kodein.Instance(ApplicationTypeRef(), null)

        // The constructor argument order differs from the resolution order above: the local
        // repository comes first and the Application last.
        return BpOtpBasketUseCase(
            localRepository,
            applicationState,
            errorHandler,
            schedulerApplier,
            threadExecutor,
            uiEventsObservable,
            application
        )
    }
}
