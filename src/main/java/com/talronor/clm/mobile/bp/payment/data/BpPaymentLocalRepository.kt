/*
 * Keeps a local copy of payment data from a remote service and serves local reads as observables.
 * Each fetch first gets a token from tokenRepository and then calls remoteRepository. It then
 * changes the data where needed, saves it on a scheduler built from threadExecutor, and may switch
 * back to the Android main thread. Reads go straight to localRepository. The init block must pair
 * the contract interfaces with realm classes before those reads and saves refer to them. Card
 * selection and the executed-payment flag exist only locally, and selectPaymentMethod clears the
 * previously selected card before it marks a new one.
 */
package com.talronor.clm.mobile.bp.payment.data

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpInitPaymentMethod
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpMethodsOfPayment
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpMobileTransaction
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentEnrolledCard
import com.talronor.clm.mobile.bp.payment.data.model.realm.BpPaymentPendingCardEnrollment
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.realm.LocalPreferences
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime

/**
 * Implements the payment repository contract and forwards every Architecture.LocalRepository
 * member to localRepository by Kotlin delegation, so this object can also be used directly as a
 * local store.
 */
internal class BpPaymentLocalRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: BpPaymentRemoteRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val threadExecutor: ThreadExecutor
) : Architecture.LocalRepository by localRepository, BpPaymentContract.BpPaymentRepository {
    /**
     * Runs at construction, so these five contract-to-realm pairs are registered before any method
     * below reads or saves those contract types.
     */
    init {
        localRepository.registerType(BpPaymentDataContract.BpMethodsOfPayment::class.java, BpMethodsOfPayment::class.java)
        localRepository.registerType(BpPaymentDataContract.BpPaymentEnrolledCard::class.java, BpPaymentEnrolledCard::class.java)
        localRepository.registerType(BpPaymentDataContract.BpPaymentPendingCardEnrollment::class.java, BpPaymentPendingCardEnrollment::class.java)
        localRepository.registerType(BpPaymentDataContract.BpInitPaymentMethod::class.java, BpInitPaymentMethod::class.java)
        localRepository.registerType(BpPaymentDataContract.BpMobileTransaction::class.java, BpMobileTransaction::class.java)
    }

    /**
     * Gets the token, loads the methods of payment remotely, prunes stale local cards on an io
     * thread, and then saves the result on the threadExecutor scheduler. toCompletable drops the
     * saved value, so the Completable finishes once the save has run, and callers read the data
     * through getPaymentMethods.
     */
    override fun fetchPaymentMethods(uuidApp: String): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.getPaymentMethods(tokenModel.token, uuidApp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map {methodsOfPayment ->
                        prepareMethodsOfPayment(methodsOfPayment)
                        // The map hands the same object on unchanged, since
                        // prepareMethodsOfPayment only changes the local store.
                        methodsOfPayment
                    }
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { methodsOfPayment ->
                        localRepository.save(methodsOfPayment) }
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .toCompletable()
    }

    /**
     * Asks the remote service to initialise the method with the code "bcmc" and sets brandCreated
     * to true before saving, so the stored object carries that flag. There is no switch back to
     * the main thread, so completion arrives on the threadExecutor scheduler.
     */
    override fun initBancontact(): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.initPaymentMethod(tokenModel.token, BpPaymentDataContract.Request.BpInitPaymentMethodModel("bcmc"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map {initPaymentMethod ->
                        initPaymentMethod.brandCreated = true
                        initPaymentMethod
                    }
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { initPaymentMethod ->
                        localRepository.save(initPaymentMethod) }
            }.toCompletable()
    }

    /**
     * Calls deleteNotExistingIn with the fresh card and pending-enrollment lists, using mopId as a
     * LONG key field.
     */
    private fun prepareMethodsOfPayment(methodsOfPayment: BpMethodsOfPayment){
        // An empty list skips the call entirely, so a response with no enrolled cards leaves every
        // stored card as it was.
        if (methodsOfPayment.enrolledCards.isNotEmpty()){
            localRepository.deleteNotExistingIn<BpPaymentDataContract.BpPaymentEnrolledCard, Any>(methodsOfPayment.enrolledCards, BpPaymentDataContract.BpPaymentEnrolledCard::class.java, "mopId", Architecture.IdFieldType.LONG)
        }

        if (methodsOfPayment.pendingCardEnrollments.isNotEmpty()){
            localRepository.deleteNotExistingIn<BpPaymentDataContract.BpPaymentPendingCardEnrollment, Any>(methodsOfPayment.pendingCardEnrollments, BpPaymentDataContract.BpPaymentPendingCardEnrollment::class.java, "mopId", Architecture.IdFieldType.LONG)
        }
    }

    /**
     * Reads only the local store, so it reflects whatever the last fetchPaymentMethods saved. The
     * result is wrapped in ClmOptional.
     */
    override fun getPaymentMethods(): Observable<ClmOptional<BpPaymentDataContract.BpMethodsOfPayment>> {
        return localRepository.getObservable(BpPaymentDataContract.BpMethodsOfPayment::class.java)
    }

    /**
     * Sends the enrollment and returns the server response unchanged on the main thread. A local
     * preference is written only when saveMobileTransactionId is true.
     */
    override fun enrollPaymentMethod(body: BpPaymentDataContract.Request.BpEnrollPaymentMethod, saveMobileTransactionId: Boolean):
            Single<BpPaymentDataContract.Response.BpEnrollPaymentMethod> {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel -> remoteRepository.enrollPaymentMethod(tokenModel.token, body)
                .observeOn(Schedulers.from(threadExecutor))
                .map {
                    // The id is stored as its toString text under the key MOBILE_TRANSACTION_ID,
                    // and this write runs on the threadExecutor scheduler.
                    if (saveMobileTransactionId) {
                        val mobileTransactionIdObject =
                            LocalPreferences("MOBILE_TRANSACTION_ID", it.mobileTransactionId.toString())
                        localRepository.save(mobileTransactionIdObject)
                    }
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
            }
    }

    override fun getEnrolledCardForMopId(mopId: Long):
            Observable<ClmOptional<BpPaymentDataContract.BpPaymentEnrolledCard>> {
        // Filters the stored enrolled cards by the mopId field.
        return localRepository.getObservable(BpPaymentDataContract.BpPaymentEnrolledCard::class.java, "mopId", mopId)
    }

    /**
     * Fetches a single card by mopId and saves it locally. Observers of getEnrolledCardForMopId or
     * getPaymentMethods see the change through the store, not through this Completable.
     */
    override fun fetchEnrolledCard(uuidApp: String, mopId: Long): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.getEnrolledCardForId(tokenModel.token, mopId, uuidApp)
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { localRepository.save(it) }
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .toCompletable()
    }

    /**
     * Only calls the remote service. The local card changes only when fetchEnrolledCard or
     * fetchPaymentMethods saves fresh data.
     */
    override fun editEnrolledCard(uuidApp: String, mopId: Long, data: BpPaymentDataContract.Request.BpEnrolledCardModel): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { tokenModel ->
                remoteRepository.editEnrolledCardForId(tokenModel.token, mopId, uuidApp, data)
            }
    }

    /**
     * Deletes remotely but leaves the local row in place. A later fetchPaymentMethods removes it
     * only if the fresh card list is not empty: with stored cards 1 and 2, deleting 2 and
     * refetching [1] prunes 2, while deleting the last card and refetching [] prunes nothing.
     */
    override fun removeEnrolledCard(uuidEnc: String, uuidApp: String, mopId: Long): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { tokenModel ->
                remoteRepository.deletePaymentMethodForId(tokenModel.token, mopId, uuidEnc, uuidApp)
            }
    }

    override fun fetchMobileTransactionFor(
        transactionId: Long,
    ): Completable {
        // Loads one transaction remotely, fills dateLong from processDate, and saves it.
        // Completion arrives on the threadExecutor scheduler.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.getMobileTransactionForId(tokenModel.token, transactionId)
                    .map { mobileTransaction ->
                        val processDateLong = DateTime(mobileTransaction.processDate).millis
                        mobileTransaction.dateLong = processDateLong
                        mobileTransaction
                    }
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { localRepository.save(it) }
            }
            .toCompletable()
    }

    override fun getMobileTransactionFor(
        transactionId: Long
    ): Observable<ClmOptional<BpPaymentDataContract.BpMobileTransaction>> {
        // Filters the stored transactions by the mobileTransactionId field.
        return localRepository.getObservable(BpPaymentDataContract.BpMobileTransaction::class.java, "mobileTransactionId", transactionId)
    }

    /**
     * The lookup runs when this method is called, and it throws when no transaction with that id
     * is stored.
     */
    override fun getSingleMobileTransactionFor(
        transactionId: Long
    ): Single<BpPaymentDataContract.BpMobileTransaction> {
        return Single.just(localRepository.getByField(BpPaymentDataContract.BpMobileTransaction::class.java, transactionId, "mobileTransactionId")!!)
    }

    /**
     * Fetches all transactions and splits the list into single items. For each item it keeps the
     * payment details already stored locally and computes dateLong. It then gathers the items back
     * into one list and saves them together. An empty server list still reaches save as an empty
     * list.
     */
    override fun fetchMobileTransactions(): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.getMobileTransactions(tokenModel.token)
                    .toObservable()
                    .flatMapIterable { transactions -> transactions }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { transaction ->

                        // keep locally known payment details for already stored transactions
                        localRepository.getByField(
                            BpPaymentDataContract.BpMobileTransaction::class.java,
                            transaction.mobileTransactionId,
                            "mobileTransactionId"
                        )?.also {
                            // These seven fields are copied from the stored row, so refreshing the
                            // list keeps values that the server response does not carry over.
                            transaction.ccvPayUrl = it.ccvPayUrl
                            transaction.ccvIntentUrl = it.ccvIntentUrl
                            transaction.pumpNumber = it.pumpNumber
                            transaction.mopId = it.mopId
                            transaction.mopBrand = it.mopBrand
                            transaction.mopMaskedPAN = it.mopMaskedPAN
                            transaction.mopExpiryDate = it.mopExpiryDate
                        }
                        // Computes the same epoch-millisecond value as fetchMobileTransactionFor,
                        // so both paths store dates the same way.
                        val processDateLong = DateTime(transaction.processDate).millis
                        transaction.dateLong = processDateLong

                        return@map transaction
                    }
                    .toList()
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { localRepository.save(it) }
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .toCompletable()
    }

    override fun getMobileTransactions(sort: CLMSortPredicate?, filterPredicate: CLMFilterPredicate?): Observable<List<BpPaymentDataContract.BpMobileTransaction>> {
        // Either argument may be null and is passed through unchanged to the local query.
        return localRepository.getObservableList(BpPaymentDataContract.BpMobileTransaction::class.java, filterPredicate, sort)
    }

    /**
     * Chains two live queries. The first selects transactions whose loyaltyTransactionId is not
     * equal to 0. For each new emission, switchMap builds a BpTransaction query and drops the
     * previous one.
     */
    override fun getTransactionsDependingOnMobileTransactions(): Observable<List<BpTransactionDataContract.BpTransaction>> {
        return localRepository.getObservableList(
            BpPaymentDataContract.BpMobileTransaction::class.java,
            CLMFilterPredicate().apply {
                typesFilter.add(
                    CLMFilterPredicate.PredicateFilterDataAll(
                        nameField = "loyaltyTransactionId",
                        typesFilter = arrayListOf(
                            CLMFilterPredicate.PredicateFilterDataSingle(
                                true,
                                defaultNumberValue = 0L.toDouble()
                            )
                        ),
                        typeFilterInDataBase = CLMFilterPredicate.TypeFilter.NOTEQUAL,
                        isActive = true
                    )
                )
            }
        ).switchMap {
            // Adds one EQUAL value on transactionId for each linked transaction. Example: mobile
            // transactions with loyalty ids 0, 42 and 57 pass only 42 and 57 through the first
            // query, so this filter gets the values 42.0 and 57.0.
            val predicate = CLMFilterPredicate()
            predicate.apply {
                typesFilter.add(
                    CLMFilterPredicate.PredicateFilterDataAll(
                        nameField = "transactionId",
                        typesFilter = it.map { transaction ->
                            CLMFilterPredicate.PredicateFilterDataSingle(
                                true,
                                defaultNumberValue = transaction.loyaltyTransactionId.toDouble()
                            )
                        }.toCollection(arrayListOf()),
                        typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL,
                        isActive = true
                    )
                )
            }

            localRepository.getObservableList(BpTransactionDataContract.BpTransaction::class.java, predicate)
        }
    }

    /**
     * Only calls the remote service and stores nothing. The caller gets the server's response
     * directly.
     */
    override fun paymentAuthorization(mopId: Long, body: BpPaymentDataContract.Request.BpPaymentAuthorizationModel): Single<BpPaymentDataContract.Response.BpPaymentAuthorizationResponse> {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.paymentAuthorization(tokenModel.token, mopId, body)
            }
    }

    /**
     * Only calls the remote service and stores nothing.
     */
    override fun pendingMobileTransactionCheck(): Single<BpPaymentDataContract.Response.BpPendingMobileTransactionCheckResponse> {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.pendingMobileTransactionCheck(tokenModel.token)
            }
    }

    /**
     * Only calls the remote service, so any stored copy of the transaction keeps its earlier local
     * state.
     */
    override fun abortPaymentForIds(
        mopId: Long,
        transactionId: Long
    ): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { tokenModel ->
                remoteRepository.abortPaymentForIds(tokenModel.token, mopId, transactionId)
            }
    }

    override fun fetchSingleMobileTransactionFor(
        transactionId: Long,
    ): Single<BpPaymentDataContract.BpMobileTransaction> {
        // Works like fetchMobileTransactionFor but also emits the saved object on the main thread.
        // It does not do the merge of locally kept fields that fetchMobileTransactions performs.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.getMobileTransactionForId(tokenModel.token, transactionId)
                    .map { mobileTransaction ->
                        mobileTransaction.dateLong = DateTime(mobileTransaction.processDate).millis
                        mobileTransaction
                    }
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { mobileTransaction ->
                        localRepository.save(mobileTransaction)
                        mobileTransaction
                    }
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

    /**
     * Order matters. First any other selected card is cleared. Then the target card's copy is read
     * by mopId, marked selected, and saved on the threadExecutor scheduler. The Boolean from
     * deselectIfNeeded is ignored; it only enforces that order.
     */
    override fun selectPaymentMethod(mopId: Long): Completable {
        return deselectIfNeeded(mopId)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // This lookup sits inside flatMap, so it runs after the deselect save and not when
                // selectPaymentMethod is called.
                Single.just(
                    localRepository.getCopyByField(
                        BpPaymentDataContract.BpPaymentEnrolledCard::class.java,
                        mopId,
                        "mopId"
                    )
                )
            }
            .flatMap {
                it.isSelected = true
                Single.just(it)
            }
            .observeOn(Schedulers.from(threadExecutor))
            .flatMapCompletable { paymentMethod ->
                localRepository.save(paymentMethod)
                Completable.complete()
            }
    }

    // Unselects the currently selected card if it is not the one with the given mopId
    private fun deselectIfNeeded(mopId: Long): Single<Boolean> {
        // Single.just evaluates its argument when this method is called, so the lookup happens
        // then, on the caller's thread, and subscribeOn does not move it. Example: if card 5 is
        // selected, calling with 7 saves card 5 as unselected and emits true. Calling with 5, or
        // when no card is selected, saves nothing and emits false.
        return Single.just(localRepository.getCopyByField(
            BpPaymentDataContract.BpPaymentEnrolledCard::class.java,
            true,
            "isSelected"
        ))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.from(threadExecutor))
            .flatMap { deselect ->
                if (deselect.value?.let { it.mopId != mopId } == true) {
                    localRepository.save(deselect.value!!.apply { isSelected = false })
                    Single.just(true)
                } else {
                    Single.just(false)
                }
            }
    }

    /**
     * Reads the card copy immediately, because Single.just evaluates it at call time. It then sets
     * hasExecutedPayment to true and saves the copy on the threadExecutor scheduler.
     */
    override fun executePayment(
        mopId: Long,
    ): Completable {
        return Single.just(localRepository.getCopyByField(
            BpPaymentDataContract.BpPaymentEnrolledCard::class.java,
            mopId,
            "mopId"
        ))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMap {
                it.hasExecutedPayment = true
                Single.just(it)
            }
            .observeOn(Schedulers.from(threadExecutor))
            .flatMapCompletable { paymentMethod ->
                localRepository.save(paymentMethod)
                Completable.complete()
            }
    }

    /**
     * Runs synchronously on the caller's thread. With a mopId it returns that card's flag, or null
     * if no such card is stored. With null it returns true if any stored card has the flag set and
     * false otherwise, so this branch never returns null.
     */
    override fun hasExecutedPayment(mopId: Long?): Boolean? {
        if (mopId != null) {
            return localRepository.getByField(BpPaymentDataContract.BpPaymentEnrolledCard::class.java, mopId, "mopId")?.hasExecutedPayment
        }
        return localRepository.getList(
            BpPaymentDataContract.BpPaymentEnrolledCard::class.java,
            CLMFilterPredicate().apply {
                typesFilter.add(
                    CLMFilterPredicate.PredicateFilterDataAll(
                        nameField = "hasExecutedPayment",
                        typesFilter = arrayListOf(
                            CLMFilterPredicate.PredicateFilterDataSingle(
                                true,
                                defaultValueBoolean = true
                            )
                        ),
                        typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL,
                        isActive = true
                    )
                )
            }
        ).isNotEmpty()
    }

    /**
     * Reads the selected card when this method is called and saves it with isSelected set to
     * false. If no card is selected, it completes without saving anything.
     */
    override fun deselectPaymentMethod(): Completable {
        return Single.just(localRepository.getCopyByField(
            BpPaymentDataContract.BpPaymentEnrolledCard::class.java,
            true,
            "isSelected"
        ))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.from(threadExecutor))
            .flatMapCompletable { deselect ->
                deselect.value?.let {
                    localRepository.save(it.apply { isSelected = false })
                }
                Completable.complete()
            }
    }

    /**
     * Field-name keys whose text matches the string literals used in the queries above.
     */
    companion object {
        const val MOP_ID_KEY = "mopId"
        const val TRANSACTION_ID_KEY = "transactionId"
        const val LOYALTY_TRANSACTION_ID_KEY = "loyaltyTransactionId"
        const val HAS_EXECUTED_PAYMENT_KEY = "hasExecutedPayment"
    }

}
