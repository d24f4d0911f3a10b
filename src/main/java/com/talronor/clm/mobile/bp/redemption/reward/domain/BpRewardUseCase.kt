/*
 * Builds the reward queries and the sync operations for the rewards screen on top of the reward
 * repository. Each read method turns its arguments into one predicate from the predicate factory
 * (date window, status, category, caller filter, sort and limit) and lets the repository return a
 * live stream. observeRewardsWithPrice combines that stream with the default currency name to
 * attach point and money prices from each reward's first available price plan. The update methods
 * run repository calls through sync-interval checks, scheduler switching, error handling and
 * network-state handling, in that order.
 */
package com.talronor.clm.mobile.bp.redemption.reward.domain

import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketRepository
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpPrice
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardRepository
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardWithPrice
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpComment
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpPricePlan
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpReward
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpRewardCategory
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.Request.BpRewardReview
import com.talronor.clm.mobile.bp.util.extension.getCustomerAvailablePricePlans
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval.BpRewardSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract.ApplicationState
import com.talronor.clm.mobileapp.core.Architecture.ErrorHandler
import com.talronor.clm.mobileapp.core.Architecture.SchedulerApplier
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateSort
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateSortMultiple
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract.SynchronizationUseCase
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract.CurrencyUseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Reward use case that composes filters and prices over BpRewardRepository, and also clears basket
 * items after a rewards update.
 */
class BpRewardUseCase(
    private val errorHandler: ErrorHandler,
    private val repository: BpRewardRepository,
    private val basketRepository: BpBasketRepository,
    private val currencyUseCase: CurrencyUseCase,
    private val internetNetworkState: ApplicationState,
    private val synchronizationUseCase: SynchronizationUseCase,
    private val synchronizationInterval: BpRewardSynchronizationInterval,
    private val schedulerApplier: SchedulerApplier,
    private val predicateFactory: PredicateFactory
) : UseCase(schedulerApplier, internetNetworkState), BpRewardContract.BpRewardUseCase {

    /**
     * Returns active rewards whose start date is not after now and whose end date is not before
     * now, optionally narrowed by category, caller filter and limit.
     */
    override fun getActiveRewards(
        category: String,
        filterPredicate: Predicate?,
        limit: Int?
    ): Observable<List<BpReward>> {
        val predicates = mutableListOf<Predicate>()
        // The timestamp is captured once, so the date window inside the predicate stays fixed for
        // as long as the returned stream is observed.
        val currentDate = System.currentTimeMillis()
        predicates.add(
            predicateFactory.and(
                predicateFactory.lessThanOrEqual(BpReward.REWARD_START_DATE_FIELD, currentDate),
                predicateFactory.greaterThanOrEqual(BpReward.REWARD_END_DATE_FIELD, currentDate)
            )
        )
        predicates.add(
            predicateFactory.equal(BpReward.REWARD_STATUS_FIELD, BpReward.REWARD_STATUS_ACTIVE)
        )

        // An empty category means no category filter; getLatestRewards relies on this by passing
        // "".
        if (category.isNotEmpty()) {
            predicates.add(
                predicateFactory.equal(BpReward.REWARD_CATEGORY_FIELD, category)
            )
        }

        // The default sort is applied only when the given filter does not sort by itself
        var defaultSort = false
        var finalPredicate = if (filterPredicate != null) {
            // Only the outermost type of the caller's filter is checked, so the default sort is
            // skipped only when the filter itself is a sort predicate.
            defaultSort =
                !(filterPredicate is RealmPredicateSort || filterPredicate is RealmPredicateSortMultiple)
            predicateFactory.and(
                filterPredicate,
                predicateFactory.and(predicates)
            )
        } else {
            defaultSort = true
            predicateFactory.and(predicates)
        }

        if (defaultSort) {
            // Sorts by advert probability ascending, then end date ascending, then promoted
            // descending. For example, two rewards with equal probability are ordered so the one
            // ending sooner comes first.
            finalPredicate = predicateFactory.sort(
                finalPredicate,
                arrayOf(
                    BpReward.REWARD_ADVERT_PROBABILITY,
                    BpReward.REWARD_END_DATE_FIELD,
                    BpReward.REWARD_PROMOTED
                ),
                arrayOf(
                    Order.ASCENDING,
                    Order.ASCENDING,
                    Order.DESCENDING,
                )
            )
        }

        // The limit wraps the already sorted predicate, so a limit of 5 keeps the first five
        // rewards in sort order.
        if (limit != null) {
            finalPredicate = predicateFactory.limit(finalPredicate, limit)
        }

        return repository.getRewards(finalPredicate)
    }

    override fun getRelatedRewards(
        rewardCode: String,
        category: String,
        filterPredicate: Predicate?
    ): Observable<List<BpRewardWithPrice>> {
        // Excludes the reward being viewed so it does not appear among its own related rewards.
        val notCurrentReward = predicateFactory.not(
            predicateFactory.equal(BpReward.REWARD_CODE_FIELD, rewardCode)
        )
        val predicate = if (filterPredicate != null) predicateFactory.and(
            notCurrentReward,
            filterPredicate
        ) else notCurrentReward

        return observeRewardsWithPrice(category, predicate)
    }

    /**
     * Uses no category and no filter, so every active reward in the date window is returned with
     * the default sort.
     */
    override fun getLatestRewards(): Observable<List<BpRewardWithPrice>> {
        return observeRewardsWithPrice("", null)
    }

    override fun observeRewardsWithPrice(
        category: String,
        filterPredicate: Predicate?,
        limit: Int?
    ): Observable<List<BpRewardWithPrice>> {
        // combineLatest emits only after both sources have emitted at least once. It then re-emits
        // whenever the reward list or the currency name changes. A currency lookup error becomes
        // an empty symbol, so the rewards still arrive.
        return Observable.combineLatest(
            getActiveRewards(category, filterPredicate, limit),
            currencyUseCase.getDefaultCurrencyName().onErrorReturn { "" },
            BiFunction<List<BpReward>, String, List<BpRewardWithPrice>> { rewards, mainCurrencySymbol ->
                rewards.map { reward ->
                    val pricePlans = reward.getCustomerAvailablePricePlans().sortedBy { it.orderNo }
                    // A reward with no available plan still appears in the list, with a default
                    // BpPrice.
                    if (pricePlans.isEmpty()) {
                        BpRewardWithPrice(
                            reward = reward,
                            BpPrice()
                        )
                    } else {
                        val pricePlan = pricePlans.first()
                        // A free plan with a point type and no money gets points only; since
                        // pointType is non-empty here, isDefaultCurrency is always false in this branch.
                        if (pricePlan.money == 0.0 && pricePlan.pointType.isNotEmpty() && !pricePlan.isDynamic()) {
                            BpRewardWithPrice(
                                reward = reward,
                                points = BpPrice(
                                    value = pricePlan.points,
                                    currencySymbol = pricePlan.pointType,
                                    isDefaultCurrency = pricePlan.pointType.isEmpty()
                                )
                            )
                        } else if (!pricePlan.isDynamic()) {
                            // Example: a non-dynamic plan with 200 points and 15.5 money shows
                            // both 200 points and 15.5 in the default currency name.
                            if (pricePlan.money != 0.0) {
                                BpRewardWithPrice(
                                    reward = reward,
                                    points = BpPrice(
                                        value = pricePlan.points,
                                        currencySymbol = pricePlan.pointType,
                                        isDefaultCurrency = pricePlan.pointType.isEmpty()
                                    ),
                                    money = BpPrice(
                                        value = pricePlan.money,
                                        currencySymbol = mainCurrencySymbol
                                    )
                                )
                            } else {
                                // Money is 0.0 and pointType is empty, so only points are shown
                                // and isDefaultCurrency keeps the BpPrice default.
                                BpRewardWithPrice(
                                    reward = reward,
                                    points = BpPrice(
                                        value = pricePlan.points,
                                        currencySymbol = pricePlan.pointType,
                                    )
                                )
                            }
                        } else {
                            // A dynamic plan always carries both a point and a money price, even
                            // when the money is 0.0.
                            BpRewardWithPrice(
                                reward = reward,
                                points = BpPrice(
                                    value = pricePlan.points,
                                    currencySymbol = pricePlan.pointType,
                                    isDefaultCurrency = pricePlan.pointType.isEmpty()
                                ),
                                money = BpPrice(
                                    value = pricePlan.money,
                                    currencySymbol = mainCurrencySymbol
                                )
                            )
                        }
                    }
                }
            }
        )
    }

    override fun getRewardDetails(rewardCode: String): Observable<ClmOptional<BpReward>> {
        return repository.getRewardDetails(rewardCode)
    }

    override fun getRewardsCategory(): Observable<List<BpRewardCategory>> {
        return repository.getRewardsCategory()
    }

    override fun getRewardComments(idReward: String): Observable<List<BpComment>> {
        // The repository result is converted to an Observable to match the contract's return type.
        return repository.getRewardComments(idReward).toObservable()
    }

    override fun updateLocalPricePlan(
        rewardCode: String,
        pricePlanId: Long,
        price: Double,
        points: Long
    ): Single<BpPricePlan> {
        // Only the locally stored plan is changed; no scheduler or error handling is applied here.
        return repository.updateLocalPricePlan(rewardCode, pricePlanId, price, points)
    }

    override fun updateRewardsCategory(): Completable {
        // The sync check receives the category class, a false flag and the configured interval;
        // the remaining transformers switch schedulers, handle errors and apply network-state
        // handling.
        return repository.updateRewardsCategory()
            .compose(
                synchronizationUseCase.checkIfNeeded(
                    BpRewardCategory::class.java,
                    false,
                    synchronizationInterval.interval
                )
            )
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun updateRewards(category: String?, status: String?, endDateFrom: String?): Completable {
        // andThen runs the basket cleanup only after the rewards update completes, so basket items
        // pointing at rewards that are gone are removed. If the update fails, the cleanup is
        // skipped.
        return repository.updateRewards(category, status, endDateFrom)
            .andThen(basketRepository.deleteNotExistingBasketItems())
            .compose(
                synchronizationUseCase.checkIfNeeded(
                    BpReward::class.java,
                    false,
                    synchronizationInterval.interval
                )
            )
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun updateRewardDetails(rewardCode: String): Completable {
        // Details are updated without the interval check, so every call goes to the repository.
        return repository.updateRewardDetails(rewardCode)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun sendReview(code: String, rewardReview: BpRewardReview): Completable {
        // Unlike the other updates, error handling is composed before the scheduler changes. The
        // chain also starts on a background scheduler and has no sync-interval check.
        return repository.sendReview(code, rewardReview)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun setRewardInWishlist(rewardCode: String, addToWishlist: Boolean): Completable {
        // Returned as is, without scheduler, error or network handling.
        return repository.setRewardInWishlist(rewardCode, addToWishlist)
    }

    /**
     * Wishlist rewards are not limited by date window or status, so inactive or expired rewards
     * that are flagged still appear.
     */
    override fun getWishlist(filterPredicate: Predicate?): Observable<List<BpReward>> {
        val wishlistPredicate =
            predicateFactory.equal(BpReward.REWARD_WISHLIST_FIELD, true)
        val modifiedFilterPredicate =
            if (filterPredicate != null) predicateFactory.and(wishlistPredicate, filterPredicate) else wishlistPredicate
        // Same ordering as the default active-rewards sort, but without the promoted key.
        val sortedPredicate = predicateFactory.sort(
            modifiedFilterPredicate, arrayOf(
                BpReward.REWARD_ADVERT_PROBABILITY,
                BpReward.REWARD_END_DATE_FIELD
            ), arrayOf(
                Order.ASCENDING,
                Order.ASCENDING
            )
        )
        return repository.getRewards(sortedPredicate)
    }

    override fun getWishlistItemsCount(): Single<Int> {
        val wishlistPredicate =
            predicateFactory.equal(BpReward.REWARD_WISHLIST_FIELD, true)
        // first(emptyList()) takes the current list and ends the stream, so the count is a
        // snapshot. It yields 0 if the repository completes without emitting.
        return repository
            .getRewards(wishlistPredicate)
            .first(emptyList())
            .map { it.size }
    }
}
