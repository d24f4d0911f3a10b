/*
 * Customer profile operations that wrap member repository calls in reactive chains. Writes such as
 * photo upload, password change and profile edit pass through the error handler and run on
 * background threads, with results observed on the foreground. Profile edit and refresh also
 * report to the application sync state. The main balance is read from the locally stored customer
 * record, and a refresh from the server is started when the balance is first subscribed.
 */
package com.talronor.clm.mobileapp.member.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.CountryRegions
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

import okhttp3.MultipartBody

class MemberUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: MemberContract.MemberRepository,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState
) : MemberContract.MemberUseCase, UseCase(schedulerApplier, applicationState) {
    /**
     * The error handler is applied before the scheduler transformers, so mapped errors are the
     * ones delivered to the foreground observer.
     */
    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable {
        return repository.updateCustomerPhoto(avatar)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun deleteCustomerPhoto(): Completable {
        TODO("not implemented")
    }

    override fun changePassword(changePassword: ChangePassword): Completable {
        return repository.changePassword(changePassword)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun deleteCustomerDetails(): Completable {
        return repository.deleteCustomerDetails()
    }

    /**
     * When customerDetails is null, nothing is sent or saved, but the empty Completable still
     * passes through the error, scheduler and sync transformers.
     */
    override fun editCustomer(customerDetails: CustomerDetails?, isUpdateAvatar: Boolean): Completable {
        // A missing name part is rendered as the literal text null. For example, firstName "Ana"
        // with no lastName gives the address name "Ana null".
        customerDetails?.address?.name = "${customerDetails?.firstName} ${customerDetails?.lastName}"
        return (customerDetails?.let { repository.editCustomer(it) } ?: Completable.complete())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .doOnComplete { customerDetails?.let { repository.saveLocalCustomer(customerDetails) } }
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    override fun getCustomerSingle(): Single<CustomerDetails> {
        return repository.getCustomerDetailsSingle()
    }

    override fun getCustomer(): Observable<ClmOptional<CustomerDetails>> {
        return repository.getCustomerDetails()
    }

    override fun updateCustomer(forceUpdate: Boolean): Completable {
        // No scheduler transformers are applied here, so the work runs on whatever thread
        // subscribes.
        return repository.updateCustomerDetails()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    override fun getMainBalance(): Observable<MemberContract.Balance> {
        // Update errors are swallowed; the balance keeps coming from the local store
        return updateCustomer().toObservable<Any>().startWith(Any()).onErrorResumeNext(ObservableSource<Any> {})
            .flatMap {
                // Each emission from the local customer record is mapped to a new balance. Because
                // flatMap is used, this query stays subscribed for as long as the outer stream is
                // open.
                repository.getObservable(com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails::class.java)
                    .map {
                        MemberContract.Balance(
                            balance =
                            it.value?.mainPointsBalance?.let {
                                "$it"
                            } ?: "0"
                        )

                    }
            }
    }

    override fun updateCountryRegions(): Completable {
        TODO("Not yet implemented")
    }

    override fun getCountryRegions(): Observable<List<CountryRegions>> {
        TODO("Not yet implemented")
    }
}
