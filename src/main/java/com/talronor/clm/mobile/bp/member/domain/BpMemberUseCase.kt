/*
 * Wraps the member repository's operations on customer details, photos, passwords and country
 * regions in Rx streams. Each write or refresh call sends the repository Completable through a
 * chain of composed transformers from the scheduler applier, the error handler and sometimes the
 * application state. The order of the compose steps is different in each method. Read calls return
 * the repository stream unchanged.
 */
package com.talronor.clm.mobile.bp.member.domain

import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.CountryRegions
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody

/**
 * Of the methods shown, only updateCustomer uses the synchronization use case and the
 * member-details interval, to decide whether a refresh should run.
 */
class BpMemberUseCase(private val errorHandler : Architecture.ErrorHandler,
                      private val repository: MemberContract.MemberRepository,
                      private val schedulerApplier: Architecture.SchedulerApplier,
                      private val applicationState: ApplicationContract.ApplicationState,
                      private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase,
                      private val synchronizationInterval: BpSynchronizationInterval.BpMemberDetailsSynchronizationInterval)
    : UseCase(schedulerApplier, applicationState), MemberContract.MemberUseCase{

    /**
     * The error handler is composed first, then the foreground and background transformers.
     * deleteCustomerPhoto and deleteCustomerDetails use the same order.
     */
    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable {
            return repository.updateCustomerPhoto(avatar)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose (schedulerApplier.startOnBackgroundCompletable())
    }

    override fun deleteCustomerPhoto(): Completable {
        return repository.deleteCustomerPhoto()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Unlike the photo calls, this one composes the foreground transformer before the error
     * handler.
     */
    override fun changePassword(changePassword: ChangePassword): Completable {
        return repository.changePassword(changePassword)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable()).compose(schedulerApplier.startOnBackgroundCompletable())
    }


    override fun deleteCustomerDetails(): Completable{
        return repository.deleteCustomerDetails()
            .compose(errorHandler.handleErrorOnCompletable()).compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * If customerDetails is null, the repository is skipped and the stream is an already-completed
     * Completable. That Completable still goes through the scheduler, error and sync-state
     * transformers, so callers see normal completion rather than an error.
     */
    override fun editCustomer(customerDetails: CustomerDetails?, isUpdateAvatar: Boolean): Completable {
        return (customerDetails?.let { repository.editCustomer(it, isUpdateAvatar) } ?: Completable.complete())
            .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable()).compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    /**
     * Returns the repository Single as it is, with no scheduler or error transformers composed
     * here.
     */
    override fun getCustomerSingle(): Single<CustomerDetails> {
        return repository.getCustomerDetailsSingle()
    }

    /**
     * Works like getCustomerSingle, but returns a stream of optional details.
     */
    override fun getCustomer(): Observable<ClmOptional<CustomerDetails>> {
        return repository.getCustomerDetails()
    }

    /**
     * checkIfNeeded gets the BpCustomerDetails type, forceUpdate and the configured interval to
     * gate the repository refresh. Unlike the photo and password calls, no background-start
     * transformer is composed here.
     */
    override fun updateCustomer(forceUpdate : Boolean) : Completable {
        return repository.updateCustomerDetails()
            .compose(synchronizationUseCase.checkIfNeeded(
                BpMemberDataContract.BpCustomerDetails::class.java, forceUpdate, synchronizationInterval.interval))
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    /**
     * Uses the same chain as updateCustomer, but without the synchronization check.
     */
    override fun updateCountryRegions(): Completable {
        return repository.updateCountryRegions()
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    /**
     * Passes the repository stream through unchanged, with no scheduler or error transformers.
     */
    override fun getCountryRegions(): Observable<List<CountryRegions>> {
        return repository.getCountryRegions()
    }

}
