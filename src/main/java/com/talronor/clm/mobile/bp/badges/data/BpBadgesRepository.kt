/*
 * Keeps badges, categories and trackers in a local store and refreshes them from the REST service.
 * Reads come straight from localRepository as observable lists or a single lookup. Each update
 * first gets a token, calls the remote endpoint on the IO scheduler, then writes on a scheduler
 * built from threadExecutor. Updates return Completable, so callers see only success or error and
 * read the new data through the get methods.
 */
package com.talronor.clm.mobile.bp.badges.data

import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.data.model.BpBadgeDataContract
import com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadge
import com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeCategory
import com.talronor.clm.mobile.bp.badges.data.model.realm.BpBadgeTracker
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Delegates every Architecture.LocalRepository member to localRepository, so this class can also
 * be used directly as that local store.
 */
class BpBadgesRepository(
    val localRepository: Architecture.LocalRepository,
    val remoteRepository: BpRestBadgesRepository,
    private val tokenRepository: Architecture.TokenRepository,
    val threadExecutor: ThreadExecutor
) : BpBadgesContract.BpBadgesRepository, Architecture.LocalRepository by localRepository {

    /**
     * Maps each contract interface to its realm class so that the generic local queries below,
     * which pass the interface type, resolve to the stored objects.
     */
    init {
        localRepository.registerType(BpBadgeDataContract.BpBadge::class.java, BpBadge::class.java)
        localRepository.registerType(BpBadgeDataContract.BpBadgeCategory::class.java, BpBadgeCategory::class.java)
        localRepository.registerType(BpBadgeDataContract.BpBadgeTracker::class.java, BpBadgeTracker::class.java)
    }

    override fun getBadges(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?
    ): Observable<List<BpBadgeDataContract.BpBadge>> {
        return localRepository.getObservableList(
            BpBadgeDataContract.BpBadge::class.java, filterPredicate, sort, clmCount = clmCountPredicate
        )
    }

    /**
     * Replaces the badges with the server list, but first clears stored categories and trackers,
     * so running this after updateBadgesCategories leaves no categories until that update runs
     * again.
     */
    override fun updateBadges(): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap {
                // The flatMap runs on the IO scheduler, so the network call is issued there;
                // observeOn then moves the writes below onto threadExecutor.
                remoteRepository.getBadges(it.token)
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { newList ->
                        localRepository.deleteAll(BpBadgeCategory::class.java)
                        localRepository.deleteAll(BpBadgeTracker::class.java)
                        // Removes stored badges missing from newList before saving, so badges the
                        // server dropped do not linger.
                        localRepository.deleteNotExistingIn<BpBadgeDataContract.BpBadge, Any>(newList, BpBadgeDataContract.BpBadge::class.java)
                        localRepository.save(newList)
                    }
            }.toCompletable()
    }

    override fun getBadgesCategories(
        sort: CLMSortPredicate?,
        filterPredicate: CLMFilterPredicate?,
        clmCountPredicate: CLMCountPredicate?
    ): Observable<List<BpBadgeDataContract.BpBadgeCategory>> {
        return localRepository.getObservableList(
            BpBadgeDataContract.BpBadgeCategory::class.java, filterPredicate, sort, clmCount = clmCountPredicate
        )
    }

    /**
     * Same flow as updateBadges, but badges and trackers are left alone and only categories absent
     * from the response are pruned.
     */
    override fun updateBadgesCategories(): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap {
                remoteRepository.getBadgeCategories(it.token)
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { newList ->
                        localRepository.deleteNotExistingIn<BpBadgeDataContract.BpBadgeCategory, Any>(newList, BpBadgeDataContract.BpBadgeCategory::class.java)
                        localRepository.save(newList)
                    }
            }.toCompletable()
    }

    /**
     * Saves the single fetched badge without pruning, so other stored badges stay unchanged.
     */
    override fun updateBadgeDetails(badgeCode: String): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap {
                remoteRepository.getBadgeDetails(it.token, badgeCode)
                    .observeOn(Schedulers.from(threadExecutor))
                    .map { localRepository.save(it) }
            }.toCompletable()
    }

    /**
     * Matches on the "code" field and emits a ClmOptional wrapper rather than the badge itself.
     */
    override fun getBadgeDetails(badgeCode: String): Observable<ClmOptional<BpBadgeDataContract.BpBadge>> {
        return localRepository.getObservable(BpBadgeDataContract.BpBadge::class.java, "code", badgeCode)
    }
}
