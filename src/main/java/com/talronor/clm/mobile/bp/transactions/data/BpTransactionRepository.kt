/*
 * Keeps a local store of transactions and orders in step with a remote service, and serves the
 * stored copies as reactive streams. Each update method obtains a token, calls the remote
 * repository, fills numeric date fields from the text date, then switches to the threadExecutor
 * scheduler to write into localRepository. Read methods query localRepository directly, so their
 * observables pick up whatever the update methods have written. The type registrations in the
 * constructor run before any call on the instance, so later saves and queries by contract
 * interface can resolve to the realm classes.
 */
package com.talronor.clm.mobile.bp.transactions.data

import android.app.Application
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpIssuedCoupons
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpLocationAddress
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrder
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderAddress
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpOrderItem
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPaymentMethods
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpPointType
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpProducts
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpTransaction
import com.talronor.clm.mobile.bp.transactions.data.model.realm.BpUsedCoupons
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.realm.Attribute
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.core.util.setTimeToMidnight
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.data.model.realm.CounterHistory
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionPointBalance
import com.talronor.clm.mobileapp.transaction.data.model.realm.TriggeredRule
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

/**
 * Implements the transactions contract, and forwards every other LocalRepository member to
 * localRepository through Kotlin class delegation, so this object can also stand in as a plain
 * local repository.
 */
class BpTransactionRepository(private val localRepository: Architecture.LocalRepository,
                              private val remoteRepository: BpTransactionRestRepository,
                              val app: Application,
                              private val tokenRepository: Architecture.TokenRepository,
                              private val threadExecutor: ThreadExecutor): Architecture.LocalRepository by localRepository,
                                                                           BpTransactionsContract.BpTransactionsRepository {
    /**
     * Each pair maps a contract interface to its realm class. Transaction is mapped to
     * BpTransaction as well, so requests made for the shared Transaction type also resolve to
     * BpTransaction.
     */
    init {

        localRepository.registerType(BpTransactionDataContract.BpIssuedCoupons::class.java, BpIssuedCoupons::class.java)
        localRepository.registerType(BpTransactionDataContract.BpUsedCoupons::class.java, BpUsedCoupons::class.java)
        localRepository.registerType(BpTransactionDataContract.BpProducts::class.java, BpProducts::class.java)
        localRepository.registerType(BpTransactionDataContract.BpPaymentMethods::class.java, BpPaymentMethods::class.java)
        localRepository.registerType(BpTransactionDataContract.BpLocationAddress::class.java, BpLocationAddress::class.java)
        localRepository.registerType(Transaction::class.java, BpTransaction::class.java)
        localRepository.registerType(BpTransactionDataContract.BpTransaction::class.java, BpTransaction::class.java)
        localRepository.registerType(BpTransactionDataContract.BpOrder::class.java, BpOrder::class.java)
        localRepository.registerType(BpTransactionDataContract.BpOrderAddress::class.java, BpOrderAddress::class.java)
        localRepository.registerType(BpTransactionDataContract.BpOrderItem::class.java, BpOrderItem::class.java)
        localRepository.registerType(BpTransactionDataContract.BpPointType::class.java, BpPointType::class.java)

    }

    /**
     * Fetches one transaction, saves it and discards the saved value through toCompletable; an
     * error from the token step or the request ends the Completable with that error.
     */
    override fun updateTransactionDetails(transactionId: Long): Completable {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMap {
                    token -> remoteRepository.getTransactionDetails(token.token, transactionId)
                    .map {
                        // Both numeric date fields are computed from the text date before the
                        // save, so the stored copy carries them.
                        it.dateLong = DateTime(it.date).millis
                        it.dateLongWithoutTime = setTimeToMidnight(it.date)
                        it
                    }
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { qEightTransaction ->
                     localRepository.save(qEightTransaction)
                    }
                }.toCompletable()
    }

    /**
     * Emits ClmOptional values for the record whose transactionId field equals the argument.
     */
    override fun getTransactionDetails(transactionId: Long): Observable<ClmOptional<BpTransactionDataContract.BpTransaction>> {
        return localRepository.getObservable(BpTransactionDataContract.BpTransaction::class.java, "transactionId", transactionId)
    }

    /**
     * The first request carries no paging arguments; the size of its result becomes the page size
     * for any further requests, and local transaction data is replaced with the server's list.
     */
    override fun updateTransactions(): Completable {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMap {
                    token -> remoteRepository.getTransactions(token.token)
                        .observeOn(Schedulers.from(threadExecutor))
                        .flatMap {
                            val response = it.body()
                            // A missing X-Total-Count header counts as 0, which skips paging; a
                            // header that is not a number makes toInt throw and fails the stream.
                            val totalCount = it.headers().get("X-Total-Count")?.toInt() ?: 0
                            // A null body gives a first page length of 0.
                            val firstListLength = response?.size ?: 0

                            response?.apply {
                                forEach {
                                    it.dateLong = DateTime(it.date).millis
                                    it.dateLongWithoutTime = setTimeToMidnight(it.date)
                                }
                            }

                            // These tables are emptied in full before the saves below, so any of
                            // their rows that those saves do not write again are gone.
                            localRepository.deleteAll(BpIssuedCoupons::class.java)
                            localRepository.deleteAll(BpUsedCoupons::class.java)
                            localRepository.deleteAll(BpProducts::class.java)
                            localRepository.deleteAll(BpPaymentMethods::class.java)
                            localRepository.deleteAll(BpLocationAddress::class.java)
                            localRepository.deleteAll(TransactionPointBalance::class.java)
                            localRepository.deleteAll(TriggeredRule::class.java)
                            localRepository.deleteAll(CounterHistory::class.java)
                            localRepository.deleteAll(Attribute::class.java)
                            // Stored transactions are matched on their transactionId against the
                            // first page; a null body is passed as an empty list.
                            localRepository.deleteNotExistingIn<BpTransactionDataContract.BpTransaction, Any>(response?: emptyList(), BpTransactionDataContract.BpTransaction::class.java, "transactionId", Architecture.IdFieldType.LONG)
                            localRepository.save(response)

                            // Holds one Completable per further page request; when no paging is
                            // needed it stays empty.
                            val pages = mutableListOf<Completable>()
                            // Server reports more transactions than the first page holds: fetch the rest page by page
                            if(totalCount > firstListLength) {
                                var offset = 0
                                // The loop starts at 0, so the first page is requested again and
                                // saved a second time, and the last step may start at totalCount
                                // itself. Each page request is merged into the returned
                                // Completable, so completion waits for these pages to be saved.
                                for(i in 0..totalCount step firstListLength) {
                                    // With totalCount 45 and a first page of 20, i takes 0, 20 and
                                    // 40, giving three requests of 20 rows each at those offsets.
                                    offset = i
                                    pages.add(remoteRepository.getTransactions(token.token, offset, firstListLength)
                                            .observeOn(Schedulers.from(threadExecutor))
                                            .map {
                                                val responseNext = it.body()
                                                responseNext?.apply {
                                                    forEach {
                                                        it.dateLong = DateTime(it.date).millis
                                                        it.dateLongWithoutTime = setTimeToMidnight(it.date)
                                                    }
                                                }
                                                // Later pages are only saved and are not pruned
                                                // against anything, so their records are added to or
                                                // overwrite what the first page left.
                                                localRepository.save(responseNext)
                                            }
                                            .toCompletable())
                                }

                            }
                            // merge subscribes to all page requests together and fails if any one
                            // fails; an empty list completes at once. toSingleDefault(Unit) turns
                            // the result into the single value that flatMap needs.
                            Completable.merge(pages).toSingleDefault(Unit)
                        }
                }.toCompletable()
    }

    /**
     * The predicate is passed to localRepository unchanged.
     */
    override fun getTransactions(predicate: Predicate?): Observable<List<BpTransactionDataContract.BpTransaction>> = localRepository.getObservableList(BpTransactionDataContract.BpTransaction::class.java, predicate)

    /**
     * Same flow as updateTransactions but without paging; orders get only dateLong, not
     * dateLongWithoutTime.
     */
    override fun updateOrders(): Completable {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMap {
                    token -> remoteRepository.getOrders(token.token)
                        .observeOn(Schedulers.from(threadExecutor))
                        .map {
                            it.forEach {
                                it.dateLong = DateTime(it.date).millis
                            }
                            // The order child tables are emptied in full before pruning and saving
                            // the new list.
                            localRepository.deleteAll(BpOrderAddress::class.java)
                            localRepository.deleteAll(BpOrderItem::class.java)
                            localRepository.deleteAll(BpPointType::class.java)

                            // Stored orders are matched on orderId against the response.
                            localRepository.deleteNotExistingIn<BpTransactionDataContract.BpOrder, Any>(it, BpTransactionDataContract.BpOrder::class.java, "orderId", Architecture.IdFieldType.LONG)
                            localRepository.save(it)
                        }
                }.toCompletable()
    }

    override fun getOrders(predicate: Predicate?): Observable<List<BpTransactionDataContract.BpOrder>> = localRepository.getObservableList(BpTransactionDataContract.BpOrder::class.java, predicate)

    /**
     * The date mapping runs before the scheduler switch, so it runs on whatever scheduler the
     * request uses; the save runs on the threadExecutor scheduler.
     */
    override fun updateOrderDetails(orderId: Long): Completable {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMap {
                    token -> remoteRepository.getOrderDetails(token.token, orderId).map {
                                        it.dateLong = DateTime(it.date).millis
                                        it
                                    }
                        .observeOn(Schedulers.from(threadExecutor))
                        .map {
                            localRepository.save(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                }.toCompletable()
    }

    /**
     * Emits ClmOptional values for the record whose orderId field equals the argument.
     */
    override fun getOrderDetails(orderId: Long): Observable<ClmOptional<BpTransactionDataContract.BpOrder>> {
        return localRepository.getObservable(BpTransactionDataContract.BpOrder::class.java, "orderId", orderId)
    }

    /**
     * The token is read from localRepository only when the Single is subscribed; in RxJava 2 a
     * null result from the callable ends the Single with a NullPointerException.
     */
    override fun getToken(): Single<TokenModel> = Single.fromCallable { localRepository.get(TokenModel::class.java) }
}
