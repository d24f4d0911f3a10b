/*
 * Domain layer for wallet cards. Reads, saves, deletes, id allocation and card details are handed
 * unchanged to the repository, so their threading and error behaviour is whatever the repository
 * streams carry. Only the card refresh is decorated here: the repository's Completable passes
 * through four transformers in a fixed chain.
 */
package com.talronor.clm.mobile.bp.wallet.domain

import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.data.model.BpWalletDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class BpWalletUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: BpWalletContract.BpWalletRepository,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase
) : UseCase(schedulerApplier, internetNetworkState),
    BpWalletContract.BpWalletUseCase {

    /**
     * All three predicates are optional, and null values are passed to the repository unchanged.
     */
    override fun getCards(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?
    ): Observable<List<BpWalletDataContract.BpCard>> {
        return repository.getCards(sort, filterPredicate, clmCountPredicate)
    }

    override fun saveCard(card: BpWalletDataContract.BpCard): Completable {
        return repository.saveCard(card)
    }

    override fun getNextId(): Single<Long> {
        return repository.getNextId()
    }

    override fun deleteCard(cardId: Long): Completable {
        return repository.deleteCard(cardId)
    }

    /**
     * RxJava streams cannot emit null, so a card that is absent is carried as a ClmOptional rather
     * than as a null item.
     */
    override fun getCardDetails(cardId: Long): Observable<ClmOptional<BpWalletDataContract.BpCard>> {
        return repository.getCardDetails(cardId)
    }

    /**
     * Single rather than Observable: the edit screen gets one snapshot instead of the live updates
     * that getCardDetails delivers.
     */
    override fun getCardDetailsToEdit(cardId: Long): Single<BpWalletDataContract.BpCard> {
        return repository.getCardDetailsToEdit(cardId)
    }

    /**
     * Each compose wraps the result of the previous one, so the synchronization check sees the raw
     * repository stream and the network-state handler is outermost. Reordering changes which
     * wrapper sees the others' output and errors.
     */
    override fun updateCards(): Completable {
        return repository.updateCards()
            .compose(
                synchronizationUseCase.checkIfNeeded(
                    BpWalletDataContract.BpCard::class.java,
                    false
                )
            )
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }
}
