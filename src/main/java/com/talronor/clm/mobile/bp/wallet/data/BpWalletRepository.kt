/*
 * Serves wallet cards from the local store, and hands every other LocalRepository member straight
 * to that same store by delegation. At construction it pairs the card contract interface with its
 * realm class, so that queries made by the interface class can work. Reads return Observables or
 * Singles built directly from local queries. Saves and deletes run on a scheduler made from the
 * thread executor, and their completion is delivered on the Android main thread.
 */
package com.talronor.clm.mobile.bp.wallet.data

import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.data.model.BpWalletDataContract
import com.talronor.clm.mobile.bp.wallet.data.model.realm.BpCard
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BpWalletRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: BpRestWalletRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val threadExecutor: ThreadExecutor
) : BpWalletContract.BpWalletRepository, Architecture.LocalRepository by localRepository {

    init {
        // This runs once per instance, before any method below queries the store by the interface
        // class.
        localRepository.registerType(BpWalletDataContract.BpCard::class.java, BpCard::class.java)
    }

    override fun getCards(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?
    ): Observable<List<BpWalletDataContract.BpCard>> =
        localRepository.getObservableList(BpWalletDataContract.BpCard::class.java, filterPredicate, sort, clmCount = clmCountPredicate)

    override fun updateCards(): Completable = Completable.complete()

    override fun getCardDetails(cardId: Long): Observable<ClmOptional<BpWalletDataContract.BpCard>> =
        localRepository.getObservable(BpWalletDataContract.BpCard::class.java, "id", cardId)

    override fun getCardDetailsToEdit(cardId: Long): Single<BpWalletDataContract.BpCard> =
            Single.just(localRepository.getCopyByField(BpWalletDataContract.BpCard::class.java, cardId, "id"))

    override fun saveCard(card: BpWalletDataContract.BpCard): Completable {
        // fromCallable delays the save until something subscribes.
        return Completable.fromCallable { localRepository.save(card) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Next id is one past the highest stored id, or 0 when there are no cards
    override fun getNextId(): Single<Long> =
            Single.fromCallable {
                // With no filter and a descending sort on id, the first element holds the highest
                // id. For example, ids 2, 5 and 9 give 9, so the next id is 10. No scheduler is
                // set here, so the query runs on the subscribing thread.
                localRepository.getList(
                    BpWalletDataContract.BpCard::class.java,
                    null,
                    CLMSortPredicate().apply {
                        sortFieldName = "id"
                        order = CLMSortPredicate.Order.DESCENDING
                    })
            }.map { list -> if(list.firstOrNull() != null) list.first().id + 1L else 0L }

    override fun deleteCard(cardId: Long): Completable {
        // This follows the same pattern as saveCard: nothing is deleted until something
        // subscribes, the work runs on the executor, and completion arrives on the main thread.
        return Completable.fromCallable { localRepository.delete(BpWalletDataContract.BpCard::class.java, "id", cardId) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(AndroidSchedulers.mainThread())
    }
}
