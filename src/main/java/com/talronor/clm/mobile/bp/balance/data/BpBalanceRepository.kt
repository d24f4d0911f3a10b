/*
 * Fetches account balances and point type group settings from the REST service, copies the group
 * settings onto the matching balances, and replaces the stored balance wrapper in the local store.
 * Reads never touch the network: they stream straight from the local store, so subscribers see new
 * data once updateBalances has saved it. Every Architecture.LocalRepository method is forwarded
 * unchanged to the injected localRepository, so this class can also be passed wherever a local
 * repository is expected. The init block registers the contract-to-realm type mappings at
 * construction, before any save or query on these types.
 */
package com.talronor.clm.mobile.bp.balance.data

import com.talronor.clm.mobile.bp.balance.BpBalanceContract
import com.talronor.clm.mobile.bp.balance.data.model.BpBalanceDataContract
import com.talronor.clm.mobile.bp.balance.data.model.realm.BpAccountPointBalance
import com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalance
import com.talronor.clm.mobile.bp.balance.data.model.realm.BpBalanceWrapper
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.realm.RealmQuery
import io.realm.RealmResults

class BpBalanceRepository(
    private val localRepository: Architecture.LocalRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val threadExecutor: ThreadExecutor,
    private val remoteRepository: BpBalanceRestRepository

) : BpBalanceContract.BpBalanceRepository,
    Architecture.LocalRepository {

    /**
     * Pairs each contract interface with its realm model class; the deleteAll, save, getObservable
     * and getObservableList calls below pass the contract types.
     */
    init {
        localRepository.registerType(
            BpBalanceDataContract.BpBalanceWrapper::class.java,
            BpBalanceWrapper::class.java
        )
        localRepository.registerType(
            BpBalanceDataContract.BpBalance::class.java,
            BpBalance::class.java
        )
        localRepository.registerType(
            BpBalanceDataContract.BpAccountPointBalance::class.java,
            BpAccountPointBalance::class.java
        )
    }

    /**
     * Waits for a token, then combines both REST responses once each has succeeded. An error from
     * the token or from either call fails the Completable before anything is deleted or saved.
     * toCompletable keeps only success or failure.
     */
    override fun updateBalances() = tokenRepository
        .getToken()
        .observeOn(Schedulers.io())
        .flatMap {
            // Groups are matched to balances by group.id == balance.ptgId. For example, a group
            // with id 5 copies its flags and names onto every household and point balance whose
            // ptgId is 5, while a balance with no matching group keeps the values from the balance
            // response. Each group scans both balance lists in full.
            Single.zip(
                remoteRepository.getBalance(it.token),
                remoteRepository.getBalanceGroups(it.token),
                { balance: BpBalanceDataContract.BpBalanceWrapper,
                  balanceGroups: List<BpBalanceDataContract.BpBalanceGroup> ->
                    // Copy the display settings of each point type group onto its balances
                    balanceGroups.forEach { group ->
                        balance.householdPointBalances.forEach { balance ->
                            if (group.id == balance.ptgId) {
                                // Here the lambda parameter balance shadows the wrapper of the
                                // same name and refers to one household point balance.
                                balance.visibleOnMobileRightMenu =
                                    group.visibleOnMobileRightMenu
                                balance.visibleOnMobileDiscountScreen =
                                    group.visibleOnMobileDiscountScreen
                                balance.pointTypeGroupName = group.pointTypeGroupName
                                balance.pointTypeGroup = group.pointTypeGroup
                                balance.longNameMobile = group.longNameMobile
                            }
                        }
                        // Point balances also take displayOrder from the group; household balances
                        // do not.
                        balance.pointBalances.forEach { balance ->
                            if (group.id == balance.ptgId) {
                                balance.visibleOnMobileRightMenu =
                                    group.visibleOnMobileRightMenu
                                balance.visibleOnMobileDiscountScreen =
                                    group.visibleOnMobileDiscountScreen
                                balance.pointTypeGroupName = group.pointTypeGroupName
                                balance.pointTypeGroup = group.pointTypeGroup
                                balance.longNameMobile = group.longNameMobile
                                balance.displayOrder = group.displayOrder
                            }
                        }
                    }
                    // The zip result is the wrapper itself, now carrying the copied group
                    // settings.
                    balance
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(threadExecutor))
                .map {

                    // Runs on the threadExecutor scheduler set by observeOn above, so the store is
                    // written on that thread. Stored wrappers are deleted before the save, so the
                    // wrapper from this refresh replaces any earlier one.
                    localRepository.deleteAll(BpBalanceDataContract.BpBalanceWrapper::class.java)
                    // Whatever save returns becomes the mapped value, which toCompletable then
                    // discards.
                    localRepository.save(it)
                }
        }.toCompletable()

    /**
     * Streams stored point balances from the local store without any network call; use
     * updateBalances to refresh them.
     */
    override fun getPointsBalances(): Observable<List<BpBalanceDataContract.BpBalance>> =
        localRepository.getObservableList(BpBalanceDataContract.BpBalance::class.java)

    override fun getHouseholdBalances(): Observable<List<BpBalanceDataContract.BpAccountPointBalance>> =
        localRepository.getObservableList(BpBalanceDataContract.BpAccountPointBalance::class.java)

    /**
     * The ClmOptional wrapper lets the stream represent the case where no balance wrapper is
     * stored.
     */
    override fun getBalances(): Observable<ClmOptional<BpBalanceDataContract.BpBalanceWrapper>> =
        localRepository.getObservable(BpBalanceDataContract.BpBalanceWrapper::class.java)

    /**
     * From here on, each override passes its arguments unchanged to localRepository and returns
     * its result, with no logic of its own.
     */
    override fun <T> save(obj: T) = localRepository.save(obj)

    override fun registerType(fromType: Class<*>, toType: Class<*>) =
        localRepository.registerType(fromType, toType)

    /**
     * Only forwards the lifecycle call; the type registration above runs at construction, not
     * here.
     */
    override fun init() = localRepository.init()

    override fun deInit() = localRepository.deInit()

    override fun <T> getObservableList(
        type: Class<T>,
        predicate: CLMFilterPredicate?,
        clmSort: CLMSortPredicate?,
        filter: Function<RealmQuery<T>, RealmResults<T>>?,
        clmCount: CLMCountPredicate?
    ) = localRepository.getObservableList(type, predicate, clmSort, filter, clmCount)

    override fun <T> getObservableList(
        type: Class<T>,
        predicate: Predicate?
    ) = localRepository.getObservableList(type, predicate)

    override fun <T> getList(
        type: Class<T>,
        predicate: Predicate?
    ) = localRepository.getList(type, predicate)

    override fun <T> getListCopy(
        type: Class<T>,
        predicate: Predicate?
    ) = localRepository.getListCopy(type, predicate)

    override fun <T> getList(
        type: Class<T>,
        predicate: CLMFilterPredicate?,
        clmSort: CLMSortPredicate?
    ) = localRepository.getList(type, predicate, clmSort)

    override fun <T> getListCopy(
        type: Class<T>,
        predicate: CLMFilterPredicate?,
        clmSort: CLMSortPredicate?
    ) = localRepository.getListCopy(type, predicate, clmSort)

    override fun <T> get(type: Class<T>) = localRepository.get(type)

    override fun <T> getById(type: Class<T>, id: Long) = localRepository.getById(type, id)

    override fun <T> getById(type: Class<T>, id: String) = localRepository.getById(type, id)

    override fun <T> getByCode(type: Class<T>, code: String): T? =
        localRepository.getByCode(type, code)

    override fun <T> getCopyByCode(type: Class<T>, code: String): T? =
        localRepository.getCopyByCode(type, code)

    override fun <T> getObservable(type: Class<T>): Observable<ClmOptional<T>> =
        localRepository.getObservable(type)

    override fun <T> getByField(type: Class<T>, code: Long, field: String): T? =
        localRepository.getByField(type, code, field)

    override fun <T> getByField(type: Class<T>, code: String, field: String): T? =
        localRepository.getByField(type, code, field)

    override fun <T> getCopyByField(type: Class<T>, value: Long, field: String): T? =
        localRepository.getCopyByField(type, value, field)

    override fun <T> getCopyByField(type: Class<T>, value: String, field: String): T? =
        localRepository.getCopyByField(type, value, field)

    override fun <T> getCopyByField(
        type: Class<T>,
        value: Boolean,
        field: String
    ): ClmOptional<T> = localRepository.getCopyByField(type, value, field)

    override fun <T> delete(type: Class<T>, fieldName: String, fieldValue: Long) =
        localRepository.delete(type, fieldName, fieldValue)

    override fun <T> delete(type: Class<T>, fieldName: String, fieldValue: String) =
        localRepository.delete(type, fieldName, fieldValue)

    override fun <T, T2> deleteNotExistingIn(
        list: List<T>,
        type: Class<T>,
        idFieldName: String,
        idFieldType: Architecture.IdFieldType,
        sharedFieldName: String?,
        sharedFieldValue: T2?
    ) = localRepository.deleteNotExistingIn(
        list,
        type,
        idFieldName,
        idFieldType,
        sharedFieldName,
        sharedFieldValue
    )

    /**
     * The spread operator passes each class to localRepository as a separate vararg element, not
     * the array as a single element.
     */
    override fun removeAllDataExcept(vararg classes: Class<*>) =
        localRepository.removeAllDataExcept(*classes)

    override fun removeAllData() = localRepository.removeAllData()

    override fun <T, T2> getObservable(
        type: Class<T>,
        fieldName: String?,
        fieldValue: T2?
    ): Observable<ClmOptional<T>> =
        localRepository.getObservable(type, fieldName, fieldValue)

    override fun executeTransaction(transaction: () -> Unit) =
        localRepository.executeTransaction(transaction)

    override fun <T> delete(obj: T) = localRepository.delete(obj)

    /**
     * updateBalances calls localRepository.deleteAll directly rather than this override; both
     * reach the same store.
     */
    override fun <T> deleteAll(type: Class<T>) = localRepository.deleteAll(type)

    override fun <T> getUniqueObjectForFilter(type: Class<T>, columnName: String): List<T> =
        localRepository.getUniqueObjectForFilter(type, columnName)
}
