/*
 * Serves the stored menu parameters as an observable list and doubles as a full local repository
 * by forwarding every storage call, with its arguments unchanged, to the injected localRepository.
 * Apart from that reference it holds no state, so threading, transaction and lifecycle behaviour
 * come entirely from the delegate. The scheduler applier and application state it receives are
 * passed only to the UseCase superclass.
 */
package com.talronor.clm.mobileapp.core.data.menu

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.data.model.MenuParameter
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.realm.RealmQuery
import io.realm.RealmResults

/**
 * Implementing both the menu contract and the local repository contract lets one instance be
 * injected wherever either is expected.
 */
class MenuRepository : UseCase, MenuContract.MenuRepository, Architecture.LocalRepository {

    /**
     * The sole target of every call below; assigned once in the constructor and never replaced.
     */
    private val localRepository: Architecture.LocalRepository

    /**
     * None of the methods in this class reads schedulerApplier or applicationState; they serve the
     * superclass only.
     */
    constructor(
            localRepository: Architecture.LocalRepository,
            schedulerApplier: Architecture.SchedulerApplier,
            applicationState: ApplicationContract.ApplicationState):
            super(schedulerApplier, applicationState) {

        this.localRepository = localRepository
    }

    /**
     * Only the MenuParameter class is passed, with no predicate or sort, so any narrowing of the
     * list is up to subscribers.
     */
    override fun getMenuParameter(): Observable<List<MenuParameter>> {
        return localRepository.getObservableList(MenuParameter::class.java)
    }

    override fun <T> save(obj: T) {
        localRepository.save(obj)
    }

    override fun <T> getList(type: Class<T>, predicate: Predicate?): List<T> {
        return localRepository.getList(type, predicate)
    }

    /**
     * Kept apart from getList so callers choose copies or direct results explicitly; the delegate
     * alone defines the difference.
     */
    override fun <T> getListCopy(type: Class<T>, predicate: Predicate?): List<T> {
        return localRepository.getListCopy(type, predicate)
    }

    override fun <T> getObservableList(type: Class<T>, predicate: Predicate?): Observable<List<T>> {
        return localRepository.getObservableList(type, predicate)
    }

    /**
     * The filter function turns a RealmQuery into RealmResults; it, the sort and the count
     * predicate all reach the delegate as given, nulls included.
     */
    override fun <T> getObservableList(type: Class<T>, predicate: CLMFilterPredicate?, clmSort: CLMSortPredicate?, filter: Function<RealmQuery<T>, RealmResults<T>>?, clmCount: CLMCountPredicate?): Observable<List<T>> {
        return localRepository.getObservableList(type, predicate, clmSort, filter, clmCount)
    }

    override fun <T> getList(type: Class<T>, predicate: CLMFilterPredicate?, clmSort: CLMSortPredicate?): List<T> {
        return localRepository.getList(type, predicate, clmSort)
    }

    override fun <T> getListCopy(type: Class<T>, predicate: CLMFilterPredicate?, clmSort: CLMSortPredicate?): List<T> {
        return localRepository.getListCopy(type, predicate, clmSort)
    }

    override fun <T> get(type: Class<T>): T {
        return localRepository.get(type)
    }

    override fun <T> getById(type: Class<T>, id: Long): T {
        return localRepository.getById(type, id)
    }

    override fun <T> getById(type: Class<T>, id: String): T {
        return localRepository.getById(type, id)
    }

    /**
     * Declared T?, so callers must handle a missing code, unlike get and getById which declare
     * plain T.
     */
    override fun <T> getByCode(type: Class<T>, code: String): T? {
        return localRepository.getByCode(type, code)
    }

    override fun <T> getCopyByCode(type: Class<T>, code: String): T? {
        return localRepository.getCopyByCode(type, code)
    }

    override fun <T> getByField(type: Class<T>, code: String, field: String): T? {
        return localRepository.getByField(type, code, field)
    }

    override fun <T> getByField(type: Class<T>, code: Long, field: String) :T?{
        return  localRepository.getByField(type, code, field)
    }

    override fun <T> getCopyByField(type: Class<T>, value: String, field: String): T? {
        return localRepository.getCopyByField(type, value, field)
    }

    override fun <T> getCopyByField(type: Class<T>, value: Long, field: String): T? {
        return localRepository.getCopyByField(type, value, field)
    }

    /**
     * The Boolean overload returns ClmOptional rather than a nullable T, so absence is carried
     * inside the wrapper rather than as null.
     */
    override fun <T> getCopyByField(type: Class<T>, value: Boolean, field: String): ClmOptional<T> {
        return localRepository.getCopyByField(type, value, field)
    }

    override fun <T> getUniqueObjectForFilter(type: Class<T>, columnName: String): List<T> {
        return localRepository.getUniqueObjectForFilter(type, columnName)
    }

    override fun <T> delete(obj: T) {
        localRepository.delete(obj)
    }

    override fun <T> delete(type: Class<T>, fieldName: String, fieldValue: String) {
        localRepository.delete(type, fieldName, fieldValue)
    }

    override fun <T> delete(type: Class<T>, fieldName: String, fieldValue: Long) {
        localRepository.delete(type, fieldName, fieldValue)
    }

    override fun <T> deleteAll(type: Class<T>) {
        localRepository.deleteAll(type)
    }

    /**
     * All six arguments, including the optional shared field name and value, go through in the
     * same order; no defaults replace nulls here.
     */
    override fun <T, T2> deleteNotExistingIn(list: List<T>, type: Class<T>, idFieldName: String, idFieldType: Architecture.IdFieldType, sharedFieldName: String?, sharedFieldValue: T2?) {
        localRepository.deleteNotExistingIn(list, type, idFieldName, idFieldType, sharedFieldName, sharedFieldValue)
    }

    /**
     * The lambda is handed over uncalled; this class opens no transaction of its own around it.
     */
    override fun executeTransaction(transaction: () -> Unit) {
        localRepository.executeTransaction(transaction)
    }

    override fun <T> getObservable(type: Class<T>): Observable<ClmOptional<T>> {
        return localRepository.getObservable(type)
    }

    override fun <T, T2> getObservable(type: Class<T>, fieldName: String?, fieldValue: T2?): Observable<ClmOptional<T>> {
        return localRepository.getObservable(type, fieldName, fieldValue)
    }

    override fun removeAllData() {
        localRepository.removeAllData()
    }

    /**
     * The spread operator re-expands the vararg array so the delegate gets the classes as separate
     * arguments, not one nested array.
     */
    override fun removeAllDataExcept(vararg classes: Class<*>) {
        localRepository.removeAllDataExcept(*classes)
    }

    override fun registerType(fromType: Class<*>, toType: Class<*>) {
        localRepository.registerType(fromType, toType)
    }

    /**
     * Lifecycle calls only forward, so calling init or deInit here has exactly the delegate's
     * effect.
     */
    override fun init() {
       localRepository.init()
    }

    override fun deInit() {
        localRepository.deInit()
    }

}
