/*
 * Exposes transaction data to the presentation layer by delegating each request to the transaction
 * repository. Reads (filter types, filtered lists, the latest transactions, single details) return
 * repository results unchanged. Refreshes return Completables that pass through the error
 * handler's Completable transformer. The full-list refresh is also wrapped in a synchronization
 * check and a scheduler switch.
 */
package com.talronor.clm.mobileapp.transaction.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction

import io.reactivex.Completable
import io.reactivex.Observable

class TransactionUseCase (private val errorHandler: Architecture.ErrorHandler,
                          private val dictionaryUseCase: SynchronizationContract.SynchronizationUseCase,
                          private val repository: TransactionContract.TransactionRepository,
                          private val schedulerApplier: Architecture.SchedulerApplier,
                          applicationState: ApplicationContract.ApplicationState,
                          private val synchronizationUseCase: com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract.SynchronizationUseCase,
                          private val synchronizeInterval: TransactionContract.TransactionSynchronizationInterval
) : UseCase(schedulerApplier, applicationState), TransactionContract.TransactionUseCase {

    override fun getTransactionTypesForFilter(): List<Transaction> {
        return repository.getTransactionTypesForFilter()
    }

    /**
     * Refreshes a single transaction's details. Unlike updateTransactions, it applies only the
     * error handler and no synchronization check or scheduler change.
     */
    override fun updateTransaction(transactionId: Long): Completable {
        return repository.updateTransactionDetails(transactionId)
                .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * The transformers apply in order: the synchronization check receives the Transaction class,
     * forced = false and the configured interval, then the scheduler switch, then the error
     * handler. Because the error handler is last, it also sees errors raised by the earlier
     * stages.
     */
    override fun updateTransactions(): Completable {
            return repository.updateTransactions()
                    .compose(synchronizationUseCase.checkIfNeeded(Transaction::class.java, forced = false, interval = synchronizeInterval.interval))
                    .compose(schedulerApplier.changeToForeground())
                    .compose(errorHandler.handleErrorOnCompletable())
    }


    override fun getTransactions(sort: CLMSortPredicate?, filterPredicate: CLMFilterPredicate?): Observable<List<Transaction>> {
        return repository.getTransactions(sort, filterPredicate)
    }

    /**
     * Builds a descending sort on the "date" field and passes a count predicate, so the repository
     * is asked for the newest transactions first, limited to count; e.g. count = 5 requests the
     * five most recent by date.
     */
    override fun getLastTransactions(count: Int): Observable<List<Transaction>> {
        val sortDescPredicate = CLMSortPredicate()
        sortDescPredicate.order = CLMSortPredicate.Order.DESCENDING
        sortDescPredicate.sortFieldName = "date"

        // No filter predicate is passed here, so every transaction type is eligible.
        return repository.getTransactions(sortDescPredicate, countPredicate = CLMCountPredicate(count))
    }

    override fun getTransaction(transactionId: Long): Observable<ClmOptional<Transaction>> {
        return repository.getTransactionDetails(transactionId)
    }

}
