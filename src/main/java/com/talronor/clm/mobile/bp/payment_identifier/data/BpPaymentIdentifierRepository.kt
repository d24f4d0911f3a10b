/*
 * Stores and reads the pair of payment identifier strings (uuidEncryption, uuidApplication) as one
 * local record keyed by SINGLETON_ID, and also exposes the full local repository API. Construction
 * registers the contract interface against the Realm class on the wrapped localRepository. Writes
 * go through setPaymentIdentifiers, which saves a new BpPaymentIdentifier on the threadExecutor.
 * Reads go through getPaymentIdentifiers, which fetches by that same key on the caller's thread.
 * All other members forward to localRepository, so this class keeps no state of its own beyond its
 * two injected collaborators.
 */
package com.talronor.clm.mobile.bp.payment_identifier.data

import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobile.bp.payment_identifier.data.model.BpPaymentIdentifierDataContract
import com.talronor.clm.mobile.bp.payment_identifier.data.model.realm.BpPaymentIdentifier
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.realm.RealmQuery
import io.realm.RealmResults

internal class BpPaymentIdentifierRepository(
    private val localRepository: Architecture.LocalRepository,
    private val threadExecutor: ThreadExecutor
) : BpPaymentIdentifierContract.BpPaymentIdentifierRepository,
    Architecture.LocalRepository by localRepository {

    /**
     * Runs once at construction, before any caller can reach the object, so the mapping from the
     * contract interface to the Realm class is already in place when getPaymentIdentifiers asks
     * localRepository for the interface type.
     */
    init {
        localRepository.registerType(
            fromType = BpPaymentIdentifierDataContract.BpPaymentIdentifier::class.java,
            toType = BpPaymentIdentifier::class.java
        )
    }

    /**
     * Returns a cold Completable: nothing is saved until it is subscribed, and each new
     * subscription runs the save again.
     */
    override fun setPaymentIdentifiers(
        uuidEncryption: String,
        uuidApplication: String
    ): Completable {
        // The save runs on a scheduler built from threadExecutor, while completion, or any error
        // thrown by save, is delivered on the Android main thread.
        return Completable.fromCallable {
            // The new record takes the default id SINGLETON_ID, which is the same key
            // getPaymentIdentifiers reads, so every call writes to that one key.
            localRepository.save(
                BpPaymentIdentifier(
                    uuidEncryption = uuidEncryption,
                    uuidApplication = uuidApplication
                )
            )
        }.subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads synchronously on the calling thread, unlike the write, and declares a nullable result.
     * It looks up by the contract interface rather than the Realm class, using the same
     * SINGLETON_ID key the saved record carries.
     */
    override fun getPaymentIdentifiers(): BpPaymentIdentifierDataContract.BpPaymentIdentifier? {
        return localRepository.getById(
            BpPaymentIdentifierDataContract.BpPaymentIdentifier::class.java,
            SINGLETON_ID
        )
    }


    /**
     * Each override from here on forwards to localRepository with its arguments unchanged and adds
     * no behaviour of its own, so the wrapped repository's rules apply as they are.
     */
    override fun registerType(fromType: Class<*>, toType: Class<*>) {
        localRepository.registerType(fromType, toType)
    }

    override fun deInit() {
        localRepository.deInit()
    }

    override fun <T> save(obj: T) {
        localRepository.save(obj)
    }

    override fun <T> delete(type: Class<T>, fieldName: String, fieldValue: Long) {
        localRepository.delete(type, fieldName, fieldValue)
    }

    override fun <T> delete(type: Class<T>, fieldName: String, fieldValue: String) {
        localRepository.delete(type, fieldName, fieldValue)
    }

    override fun <T> delete(obj: T) {
        localRepository.delete(obj)
    }

    override fun <T> deleteAll(type: Class<T>) {
        localRepository.deleteAll(type)
    }

    /**
     * sharedFieldName and sharedFieldValue stay nullable and are passed through even when null.
     */
    override fun <T, T2> deleteNotExistingIn(
        list: List<T>,
        type: Class<T>,
        idFieldName: String,
        idFieldType: Architecture.IdFieldType,
        sharedFieldName: String?,
        sharedFieldValue: T2?
    ) {
        localRepository.deleteNotExistingIn(list, type, idFieldName, idFieldType, sharedFieldName, sharedFieldValue)
    }

    override fun <T> get(type: Class<T>): T {
        return localRepository.get(type)
    }

    override fun <T> getByCode(type: Class<T>, code: String): T? {
        return localRepository.getByCode(type, code)
    }

    override fun <T> getByField(type: Class<T>, code: Long, field: String): T? {
        return localRepository.getByField(type, code, field)
    }

    override fun <T> getByField(type: Class<T>, code: String, field: String): T? {
        return localRepository.getByField(type, code, field)
    }

    override fun <T> getById(type: Class<T>, id: Long): T {
        return localRepository.getById(type, id)

    }

    override fun <T> getById(type: Class<T>, id: String): T {
        return localRepository.getById(type, id)
    }

    override fun <T> getCopyByCode(type: Class<T>, code: String): T? {
        return localRepository.getCopyByCode(type, code)
    }

    override fun <T> getCopyByField(type: Class<T>, value: Boolean, field: String): ClmOptional<T> {
        return localRepository.getCopyByField(type, value, field)
    }

    override fun <T> getCopyByField(type: Class<T>, value: Long, field: String): T? {
        return localRepository.getCopyByField(type, value, field)
    }

    override fun <T> getCopyByField(type: Class<T>, value: String, field: String): T? {
        return localRepository.getCopyByField(type, value, field)
    }

    override fun <T> getList(type: Class<T>, predicate: Predicate?): List<T> {
        return localRepository.getList(type, predicate)
    }

    override fun <T> getList(type: Class<T>, predicate: CLMFilterPredicate?, clmSort: CLMSortPredicate?): List<T> {
        return localRepository.getList(type, predicate, clmSort)
    }

    override fun <T> getListCopy(type: Class<T>, predicate: Predicate?): List<T> {
        return localRepository.getListCopy(type, predicate)
    }

    override fun <T> getListCopy(type: Class<T>, predicate: CLMFilterPredicate?, clmSort: CLMSortPredicate?): List<T> {
        return localRepository.getListCopy(type, predicate, clmSort)
    }

    override fun <T> getObservable(type: Class<T>): Observable<ClmOptional<T>> {
        return localRepository.getObservable(type)
    }

    override fun <T, T2> getObservable(type: Class<T>, fieldName: String?, fieldValue: T2?): Observable<ClmOptional<T>> {
        return localRepository.getObservable(type, fieldName, fieldValue)
    }

    override fun <T> getObservableList(type: Class<T>, predicate: Predicate?): Observable<List<T>> {
        return localRepository.getObservableList(type, predicate)
    }

    override fun <T> getObservableList(
        type: Class<T>,
        predicate: CLMFilterPredicate?,
        clmSort: CLMSortPredicate?,
        filter: Function<RealmQuery<T>, RealmResults<T>>?,
        clmCount: CLMCountPredicate?
    ): Observable<List<T>> {
        return localRepository.getObservableList(type, predicate, clmSort, filter, clmCount)
    }

    override fun <T> getUniqueObjectForFilter(type: Class<T>, columnName: String): List<T> {
        return localRepository.getUniqueObjectForFilter(type, columnName)
    }

    /**
     * Hands back localRepository's Unit result, so the transaction runs on whatever thread and in
     * whatever way localRepository runs it.
     */
    override fun executeTransaction(transaction: () -> Unit) {
        return localRepository.executeTransaction(transaction)
    }

    override fun init() {
        localRepository.init()
    }

    override fun removeAllData() {
        localRepository.removeAllData()
    }

    /**
     * The spread operator passes the received classes on to localRepository as a vararg again.
     */
    override fun removeAllDataExcept(vararg classes: Class<*>) {
        localRepository.removeAllDataExcept(*classes)
    }


}
