/*
 * Serves transactions and orders by delegating to the repository. Each update call returns a
 * Completable that refreshes data through the repository. The list updates first pass through a
 * synchronization check, and every update then goes through the scheduler, error and network-state
 * transformers in that order. The read calls return the repository's Observables untouched, and
 * the lists are sorted newest first by dateLong.
 */
package com.talronor.clm.mobile.bp.transactions.domain

import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.transaction.TransactionContract

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The scheduler applier and network state go both to the UseCase base class and into this class's
 * own compose chains.
 */
class BpTransactionUseCase(private val errorHandler: Architecture.ErrorHandler,
                           private val repository: BpTransactionsContract.BpTransactionsRepository,
                           private val internetNetworkState: ApplicationContract.ApplicationState,
                           private val schedulerApplier: Architecture.SchedulerApplier,
                           private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase,
                           private val synchronizeInterval: TransactionContract.TransactionSynchronizationInterval,
                           private val predicateFactory: PredicateFactory) :
        UseCase(schedulerApplier, internetNetworkState), BpTransactionsContract.BpTransactionUseCase {
    /**
     * Passed straight through, with no scheduler or error transformers.
     */
    override fun getToken(): Single<TokenModel> = repository.getToken()

    /**
     * Each compose wraps the previous result, so the network-state handler is outermost and
     * receives the Completable already shaped by the error handler, and reordering them changes
     * which transformer sees a failure.
     */
    override fun updateTransactionDetails(transactionId: Long): Completable = repository
            .updateTransactionDetails(transactionId)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())

    /**
     * Unlike the update, this stream gets no transformers, and ClmOptional lets it report an
     * absent transaction without a null.
     */
    override fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<BpTransactionDataContract.BpTransaction>> = repository
            .getTransactionDetails(transactionId)

    /**
     * checkIfNeeded wraps the repository Completable before any other transformer and receives the
     * BpTransaction class, forceUpdate and the shared interval. Orders pass a different class with
     * the same interval.
     */
    override fun updateTransactions(forceUpdate: Boolean): Completable = repository.updateTransactions()
            .compose(synchronizationUseCase.checkIfNeeded(BpTransactionDataContract.BpTransaction::class.java,
                    forceUpdate, synchronizeInterval.interval))
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())

    override fun getTransactions(predicate: Predicate?): Observable<List<BpTransactionDataContract.BpTransaction>> {
        // The caller's predicate, possibly null, is combined with a descending sort on the field
        // named dateLong, so a row with dateLong 200 is listed before one with 100.
        val p = predicateFactory.sort(predicate, "dateLong", Order.DESCENDING)
        return repository.getTransactions(p)
    }

    /**
     * Same chain as updateTransactions, but the check runs against BpOrder.
     */
    override fun updateOrders(forceUpdate: Boolean): Completable = repository.updateOrders()
            .compose(synchronizationUseCase.checkIfNeeded(BpTransactionDataContract.BpOrder::class.java,
                    forceUpdate, synchronizeInterval.interval))
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())

    override fun getOrders(predicate: Predicate?): Observable<List<BpTransactionDataContract.BpOrder>> {
        // This names the order model's field as a string, so it must match that field's name.
        val p = predicateFactory.sort(predicate, "dateLong", Order.DESCENDING)
        return repository.getOrders(p)
    }

    /**
     * No synchronization check here, so each call reaches the repository, as with transaction
     * details.
     */
    override fun updateOrderDetails(orderId: Long): Completable = repository.updateOrderDetails(orderId)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())

    /**
     * Returned without transformers, like getTransactionDetails.
     */
    override fun getOrderDetails(orderId: Long): Observable<ClmOptional<BpTransactionDataContract.BpOrder>> = repository
            .getOrderDetails(orderId)


}
