/*
 * Exposes the payment domain operations by handing each call to BpPaymentRepository and wrapping
 * the returned Rx stream with injected transformers. Most fetch and command methods compose
 * scheduler, error and, for some, network-sync and synchronization-interval transformers around
 * the repository call. The plain get methods return the repository's Observable or Single
 * unchanged. The class holds no state beyond its constructor dependencies, so the order of the
 * compose calls in each method is the only logic it adds.
 */
package com.talronor.clm.mobile.bp.payment.domain

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.BpMethodsOfPayment
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.BpMobileTransaction
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.BpPaymentEnrolledCard
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.Request
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.Response
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract.BpTransaction
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval.BpPaymentMethodSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.SchedulerApplier
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionSynchronizationInterval
import com.talronor.clm.mobileapp.transaction.data.model.Transaction

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The two interval dependencies feed synchronizationUseCase.checkIfNeeded: the payment-method one
 * in fetchPaymentMethods and the transaction one in fetchMobileTransactions. schedulerApplier and
 * internetNetworkState are also passed to the UseCase base class.
 */
class BpPaymentUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: BpPaymentContract.BpPaymentRepository,
    private val internetNetworkState: ApplicationState,
    private val schedulerApplier: SchedulerApplier,
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase,
    private val synchronizationPaymentMethodInterval: BpPaymentMethodSynchronizationInterval,
   private val synchronizeInterval: TransactionSynchronizationInterval,
) :
    UseCase(
        schedulerApplier,
        internetNetworkState), BpPaymentContract.BpPaymentUseCase {

    /**
     * Wraps the repository fetch first in checkIfNeeded, keyed on BpMethodsOfPayment with the
     * caller's forceUpdate and the payment-method interval. It then applies the foreground, error
     * and sync-network transformers in that order, so each outer transformer sees whatever the
     * inner one emits.
     */
    override fun fetchPaymentMethods(uuidApp: String, forceUpdate: Boolean): Completable =
        repository.fetchPaymentMethods(uuidApp)
            .compose(
                synchronizationUseCase.checkIfNeeded(
                    BpMethodsOfPayment::class.java,
                    forceUpdate,
                    synchronizationPaymentMethodInterval.interval
                )
            )
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())

    /**
     * Passes the repository stream through with no scheduler or error transformer, so threading
     * and errors are exactly as the repository delivers them.
     */
    override fun getPaymentMethods(): Observable<ClmOptional<BpMethodsOfPayment>> =
        repository.getPaymentMethods()

    /**
     * saveMobileTransactionId is forwarded untouched to the repository. The Single is composed
     * with foreground, then error handling, then startOnBackgroundSingle.
     */
    override fun enrollPaymentMethod(body: Request.BpEnrollPaymentMethod, saveMobileTransactionId: Boolean): Single<Response.BpEnrollPaymentMethod> =
        repository.enrollPaymentMethod(body, saveMobileTransactionId)
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(errorHandler.handleError())
            .compose(schedulerApplier.startOnBackgroundSingle())


    /**
     * Unlike the other fetch methods, this applies no schedulerApplier transformer, only error
     * handling and the network-sync check.
     */
    override fun fetchEnrolledCard(uuidApp: String, mopId: Long): Completable =
        repository.fetchEnrolledCard(uuidApp, mopId)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())

    /**
     * A direct repository passthrough for the enrolled card of one mopId, with no transformers.
     */
    override fun getEnrolledCardForMopId(mopId: Long): Observable<ClmOptional<BpPaymentEnrolledCard>> =
        repository.getEnrolledCardForMopId(mopId)

    /**
     * uuidApp, mopId and data go to the repository unchanged. The result is composed with
     * foreground, then error handling, then background start.
     */
    override fun editEnrolledCard(
        uuidApp: String,
        mopId: Long,
        data: Request.BpEnrolledCardModel
    ): Completable =
        repository.editEnrolledCard(uuidApp, mopId, data)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.startOnBackgroundCompletable())

    /**
     * Applies the error transformer before the scheduler ones, the reverse of editEnrolledCard, so
     * handleErrorOnCompletable wraps the repository Completable directly and the scheduler
     * transformers wrap its result.
     */
    override fun removeEnrolledCard(uuidEnc: String, uuidApp: String, mopId: Long): Completable =
        repository.removeEnrolledCard(uuidEnc, uuidApp, mopId)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())

    /**
     * Completes without emitting a value. The transaction itself is read through the get methods
     * below, which this method does not chain to.
     */
    override fun fetchMobileTransactionFor(transactionId: Long): Completable =
        repository.fetchMobileTransactionFor(transactionId)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.startOnBackgroundCompletable())

    /**
     * This Observable form can emit more than once. getSingleMobileTransactionFor below gives a
     * one-shot Single for the same id, and neither method adds transformers.
     */
    override fun getMobileTransactionFor(transactionId: Long): Observable<ClmOptional<BpMobileTransaction>> =
        repository.getMobileTransactionFor(transactionId)

    override fun getSingleMobileTransactionFor(transactionId: Long): Single<BpMobileTransaction> =
        repository.getSingleMobileTransactionFor(transactionId)

    /**
     * The sync check is keyed on the core Transaction class, not BpMobileTransaction, and
     * forceUpdate is fixed at false, so callers cannot force a refresh through this method.
     */
    override fun fetchMobileTransactions(): Completable =
        repository.fetchMobileTransactions()
            .compose(
                synchronizationUseCase.checkIfNeeded(
                    Transaction::class.java,
                    false,
                    synchronizeInterval.interval
                )
            )
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())

    /**
     * Both predicates are nullable and forwarded as they are. How null is treated is decided by
     * the repository.
     */
    override fun getMobileTransactions(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?
    ): Observable<List<BpMobileTransaction>> =
        repository.getMobileTransactions(sort, filterPredicate)

    /**
     * Returns the BpTransaction list straight from the repository without transformers.
     */
    override fun getTransactionsDependingOnMobileTransactions(): Observable<List<BpTransaction>> =
        repository.getTransactionsDependingOnMobileTransactions()

    /**
     * Uses the same Single composition as enrollPaymentMethod: foreground, error handling, then
     * background start.
     */
    override fun paymentAuthorization(
        mopId: Long,
        body: Request.BpPaymentAuthorizationModel
    ): Single<Response.BpPaymentAuthorizationResponse> =
        repository.paymentAuthorization(mopId , body)
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(errorHandler.handleError())
            .compose(schedulerApplier.startOnBackgroundSingle())

    /**
     * Here startOnBackgroundSingle is applied first and handleError last, the opposite order from
     * the other Single methods, so the error transformer wraps both scheduler steps.
     */
    override fun pendingMobileTransactionCheck(): Single<Response.BpPendingMobileTransactionCheckResponse> =
        repository.pendingMobileTransactionCheck()
            .compose(schedulerApplier.startOnBackgroundSingle())
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(errorHandler.handleError())

    /**
     * Needs both mopId and transactionId. It is composed like removeEnrolledCard, with the error
     * transformer innermost.
     */
    override fun abortPaymentForIds(mopId: Long, transactionId: Long): Completable =
        repository.abortPaymentForIds(mopId, transactionId)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())

    /**
     * Returns a Single rather than a Completable, so the caller receives the fetched
     * BpMobileTransaction directly instead of reading it back through a get method.
     */
    override fun fetchSingleMobileTransactionFor(transactionId: Long): Single<BpMobileTransaction> =
        repository.fetchSingleMobileTransactionFor(transactionId)
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(errorHandler.handleError())
            .compose(schedulerApplier.startOnBackgroundSingle())

    /**
     * selectPaymentMethod, executePayment and deselectPaymentMethod share one composition:
     * foreground, error handling, then the network-sync check, with no background-start
     * transformer.
     */
    override fun selectPaymentMethod(mopId: Long): Completable =
        repository.selectPaymentMethod(mopId)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())

    /**
     * Composed identically to selectPaymentMethod; only the repository call differs.
     */
    override fun executePayment(mopId: Long): Completable =
        repository.executePayment(mopId)
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())

    /**
     * Synchronous and nullable on both sides: a null mopId is forwarded and a null result is
     * returned as is, with no Rx wrapping or error handling.
     */
    override fun hasExecutedPayment(mopId: Long?): Boolean? =
        repository.hasExecutedPayment(mopId)

    /**
     * Takes no arguments and is composed with the error transformer innermost, like
     * removeEnrolledCard.
     */
    override fun initBancontact(): Completable =
        repository.initBancontact()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())


    /**
     * Takes no mopId, unlike selectPaymentMethod, but uses the same foreground, error and
     * network-sync composition.
     */
    override fun deselectPaymentMethod(): Completable =
            repository.deselectPaymentMethod()
                    .compose(schedulerApplier.changeToForeground())
                    .compose(errorHandler.handleErrorOnCompletable())
                    .compose(internetNetworkState.handleOnSyncCompletable())
}
