/*
 * Serves transactions to callers from the local store as observables and refreshes that store from
 * the REST service. The constructor registers the model Transaction class against the Realm
 * TransactionDB class with the local repository. The read methods query only the local store. The
 * update methods get a token, call the remote API, and save the results on a scheduler built from
 * threadExecutor. The list refresh also merges in detail fields from rows already stored and fills
 * in derived date fields before saving.
 */
package com.talronor.clm.mobileapp.transaction.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.core.util.setTimeToMidnight
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.data.model.realm.Transaction as TransactionDB

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime

class TransactionRepository(

        private val localRepository: Architecture.LocalRepository,
        private val remoteRepository: RestTransactionRepository,
        private val tokenRepository: Architecture.TokenRepository,
        private val threadExecutor: ThreadExecutor

) : TransactionContract.TransactionRepository {

    init {
        // Links the model class passed by the read methods to the Realm class that the update
        // methods save.
        localRepository.registerType(Transaction::class.java, TransactionDB::class.java)
    }

    override fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<Transaction>> {

        // Reads only the local store, matching on the transactionId field; call
        // updateTransactionDetails to pull fresh data from the server.
        return localRepository.getObservable(Transaction::class.java, "transactionId", transactionId)

    }

    override fun getTransactions(sort: CLMSortPredicate?, filterPredicate: CLMFilterPredicate?, countPredicate: CLMCountPredicate?): Observable<List<Transaction>> {
        // The nullable filter and sort are passed straight through to the local store query.
        return localRepository.getObservableList(Transaction::class.java, filterPredicate, sort)
    }

    override fun getTransactionTypesForFilter(): List<Transaction> {

        // Unlike the other reads, this queries the Realm class directly and asks the local
        // repository for objects unique by their type field.
        return localRepository.getUniqueObjectForFilter(TransactionDB::class.java, "type")

    }

    override fun updateTransactions(): Completable {

        // Gets the token, then fetches the list on io and maps each item on the main thread
        // through rewriteDetailsLocalParams. The items are collected back into one list, the date
        // fields are derived on io, and the list is saved on the threadExecutor scheduler. The
        // Completable errors if any step fails.
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { token ->

                    remoteRepository.getTransactions(token.token)
                            .observeOn(AndroidSchedulers.mainThread())
                            .toObservable()
                            .flatMapIterable { it }
                            .map(rewriteDetailsLocalParams())
                            .toList()
                            .observeOn(Schedulers.io())
                            .map { finishTransactionList ->
                                for (transaction in finishTransactionList){
                                    // Converts date through Joda DateTime into epoch milliseconds;
                                    // an instant one second after the epoch gives 1000.
                                    transaction.dateLong = DateTime(transaction.date).millis
                                    // Stores the result of setTimeToMidnight on the same date
                                    // alongside the full timestamp.
                                    transaction.dateLongWithoutTime = setTimeToMidnight(transaction.date)
                                }
                                finishTransactionList
                            }
                            .observeOn(Schedulers.from(threadExecutor))
                            .map {

                                // The whole refreshed list is saved in one call; what save returns
                                // is dropped by toCompletable.
                                localRepository.save(it)
                            }
                }
                .toCompletable()
    }

    // Keeps the detail fields of an already stored transaction when the list is refreshed.
    private fun rewriteDetailsLocalParams(): (transaction: TransactionDB) -> TransactionDB {

        // Looks up the stored row by transactionId; when none exists, the server item passes
        // through unchanged.
        return { transaction ->
            val databaseTransaction = localRepository.getByField(TransactionDB::class.java, transaction.transactionId, "transactionId")
            // Each listed field is copied from the stored row, overwriting whatever the list
            // response held for it; fields not named here keep the server value.
            if(databaseTransaction != null) {
                transaction.identifierNo = databaseTransaction.identifierNo
                transaction.location = databaseTransaction.location
                transaction.locationName = databaseTransaction.locationName
                transaction.identifierId = databaseTransaction.identifierId
                transaction.currencyCode = databaseTransaction.currencyCode
                transaction.currencyName = databaseTransaction.currencyName
                transaction.pointsBalances = databaseTransaction.pointsBalances
                transaction.partner = databaseTransaction.partner
                transaction.partnerName = databaseTransaction.partnerName
                transaction.processDate = databaseTransaction.processDate
                transaction.incentiveValue = databaseTransaction.incentiveValue
                transaction.discountValue = databaseTransaction.discountValue
                transaction.delayedPoints = databaseTransaction.delayedPoints
                transaction.comments = databaseTransaction.comments
                transaction.triggeredRules = databaseTransaction.triggeredRules
                transaction.issuedCoupons = databaseTransaction.issuedCoupons
                transaction.usedCoupons = databaseTransaction.usedCoupons
                transaction.products = databaseTransaction.products
                transaction.counters = databaseTransaction.counters
                transaction.attributes = databaseTransaction.attributes
                transaction.reasonCode = databaseTransaction.reasonCode
                transaction.trnNo = databaseTransaction.trnNo
            }
            // Returns the same instance it received, now mutated, so map keeps one object per
            // item.
            transaction
        }
    }

    /**
     * Fetches one transaction by id with a fresh token. Unlike the list refresh, it neither merges
     * stored fields nor sets dateLong or dateLongWithoutTime.
     */
    override fun updateTransactionDetails(transactionId: Long): Completable {

        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { token ->
                    remoteRepository.getTransactionDetails(token.token, transactionId)
                            .observeOn(Schedulers.from(threadExecutor))
                            .map {
                                // The detail response is saved as received, on the threadExecutor
                                // scheduler.
                                localRepository.save(it)
                            }
                }
                .toCompletable()
    }

}
