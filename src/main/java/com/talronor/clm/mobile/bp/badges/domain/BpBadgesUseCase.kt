/*
 * Wraps the badge repository for the presentation layer. Update methods return Completables that
 * refresh the badges, the categories or one badge's details. Get methods return the repository's
 * Observables unchanged. Each update passes the repository Completable through the same
 * transformers in the same order: scheduler switch, error handler, then network-state handling.
 * Only updateBadges inserts a synchronization check ahead of them. The get methods apply no
 * transformer, so callers receive the repository streams with whatever threading and error
 * behaviour those streams already have.
 */
package com.talronor.clm.mobile.bp.badges.domain

import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.data.model.BpBadgeDataContract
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

internal class BpBadgesUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: BpBadgesContract.BpBadgesRepository,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase
): UseCase(
    schedulerApplier,
    internetNetworkState
), BpBadgesContract.BpBadgesUseCase {
    override fun updateBadges(): Completable {
        // The synchronization check is keyed by the BpBadge class, with false as its flag. It runs
        // on the repository Completable before the scheduler, error and network transformers.
        return repository.updateBadges()
            .compose(synchronizationUseCase.checkIfNeeded(BpBadgeDataContract.BpBadge::class.java, false))
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getBadges(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?
    ): Observable<List<BpBadgeDataContract.BpBadge>> {
        // The sort, filter and count predicates may each be null and are forwarded to the
        // repository unchanged.
        return repository.getBadges(sort, filterPredicate, clmCountPredicate)
    }

    override fun updateBadgesCategories(): Completable {
        return repository.updateBadgesCategories()
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getBadgesCategories(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?
    ): Observable<List<BpBadgeDataContract.BpBadgeCategory>> {
        return repository.getBadgesCategories(sort, filterPredicate, clmCountPredicate)
    }

    override fun updateBadge(badgeCode: String): Completable {
        return repository.updateBadgeDetails(badgeCode)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getBadge(badgeCode: String): Observable<ClmOptional<BpBadgeDataContract.BpBadge>> {
        return repository.getBadgeDetails(badgeCode)
    }
}
