/*
 * Keeps a local store of rewards, price plans, categories and comments in step with a remote
 * rewards service, and exposes the stored data as observables. Update methods first get a token
 * (or a guest token) and call the remote repository on the io scheduler. They then prepare the
 * results on the main thread or threadExecutor, prune stale rows and save the results locally.
 * Read methods query the local repository directly, and the class also delegates the whole
 * LocalRepository interface to it. Locally held fields such as the wishlist flag are copied onto
 * fresh server data before saving, so they survive a refresh.
 */
package com.talronor.clm.mobile.bp.redemption.reward.data

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpComment
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpImage
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpPricePlan
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpReward
import com.talronor.clm.mobile.bp.redemption.reward.data.model.realm.BpRewardCategory
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime

/**
 * The init block registers types at construction, before any generic query that names a contract
 * interface can run.
 */
class BpRewardRepository(internal val localRepository: Architecture.LocalRepository,
                         internal val remoteRepository: BpRestRewardRepository,
                         internal val tokenRepository: Architecture.TokenRepository,
                         internal val threadExecutor: ThreadExecutor) : Architecture.LocalRepository by localRepository,
        BpRewardContract.BpRewardRepository {


    /**
     * Maps each contract interface to its realm class, so later calls that pass the interface type
     * resolve to the stored class.
     */
    init {
        localRepository.registerType(BpRewardDataContract.BpReward::class.java, BpReward::class.java)
        localRepository.registerType(BpRewardDataContract.BpPricePlan::class.java, BpPricePlan::class.java)
        localRepository.registerType(BpRewardDataContract.BpRewardCategory::class.java, BpRewardCategory::class.java)
        localRepository.registerType(BpRewardDataContract.BpComment::class.java, BpComment::class.java)
    }

    /**
     * Replaces the category set: categories missing from the fresh list are deleted before the
     * list is saved, so the store mirrors the server. Guests can run this too, through
     * getTokenOrGuest.
     */
    override fun updateRewardsCategory(): Completable = tokenRepository.getTokenOrGuest()
            .flatMap{
                remoteRepository.getRewardCategory(it.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(threadExecutor))
                        .map {
                            localRepository.deleteNotExistingIn<BpRewardDataContract.BpRewardCategory, Any>(it, BpRewardDataContract.BpRewardCategory::class.java)
                            localRepository.save(it)
                        }
            }.toCompletable()

    override fun getRewardTypesForFilter(): List<BpRewardDataContract.BpReward> =
            localRepository.getUniqueObjectForFilter(BpRewardDataContract.BpReward::class.java, "status")

    /**
     * Emits from the local store only; updateRewards is what refreshes that data.
     */
    override fun getRewards(filterPredicate: Predicate?): Observable<List<BpRewardDataContract.BpReward>> =
            localRepository.getObservableList(BpRewardDataContract.BpReward::class.java, filterPredicate)

    /**
     * Logged-in users hit the member endpoint and others the guest endpoint, with the same
     * filters. The list then goes through three stages: date and points fields are derived on io,
     * wishlist flags are copied from stored rewards on the main thread, and on threadExecutor the
     * stale data is cleared and the new list is saved.
     */
    override fun updateRewards(category: String?, status: String?, endDateFrom: String?): Completable
            = tokenRepository.getTokenOrGuest().flatMap {
        (if (tokenRepository.isLoggedIn) {
                remoteRepository.getRewards(it.token, status, endDateFrom, category)
            } else {
                remoteRepository.getRewardsGuest(it.token, status, endDateFrom, category)
            }).subscribeOn(Schedulers.io())
                    .doOnSuccess { it.forEach { reward -> initializeRewardLocalAttributes(reward) } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        it.forEach { reward ->
                            val savedReward = localRepository.getByCode(BpRewardDataContract.BpReward::class.java, reward.code)
                            // A reward that is new to the store keeps whatever wishlist value the
                            // server sent.
                            if (savedReward != null) {
                                reward.isInWishlist = savedReward.isInWishlist
                            }
                        }
                        it
                    }
                    .observeOn(Schedulers.from(threadExecutor))
                    .map {
                        // Price plans and images are deleted outright rather than pruned like
                        // rewards, so only the plans and images in this response remain after the
                        // save.
                        localRepository.deleteAll(BpPricePlan::class.java)
                        localRepository.deleteAll(BpImage::class.java)
                        localRepository.deleteNotExistingIn<BpRewardDataContract.BpReward, Any>(it, BpRewardDataContract.BpReward::class.java)
                        localRepository.save(it)
                    }
        }.toCompletable()

    /**
     * The optional carries a null value while no stored reward has this code; updateLocalPricePlan
     * filters those emissions out.
     */
    override fun getRewardDetails(rewardCode: String): Observable<ClmOptional<BpRewardDataContract.BpReward>> =
            localRepository.getObservable(BpRewardDataContract.BpReward::class.java, BpRewardDataContract.BpReward.REWARD_CODE_FIELD, rewardCode)

    /**
     * Unlike updateRewards, this keeps both isInWishlist and categoryName from the stored copy
     * before saving over it.
     */
    override fun updateRewardDetails(rewardCode: String): Completable =
            tokenRepository.getTokenOrGuest()
                    .observeOn(Schedulers.io())
                    .flatMap {
                // Guests and members use the same endpoint here; only the token differs.
                remoteRepository.getRewardDetails(it.token, rewardCode)
                        .doOnSuccess { initializeRewardLocalAttributes(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { reward ->
                            val savedReward = localRepository.getByCode(BpRewardDataContract.BpReward::class.java, rewardCode)
                            if (savedReward != null) {
                                reward.isInWishlist = savedReward.isInWishlist
                                reward.categoryName = savedReward.categoryName
                            }
                            reward
                        }
                        .observeOn(Schedulers.from(threadExecutor))
                        .map { localRepository.save(it) }

            }.toCompletable()

    /**
     * Reads a copy by code on the main thread, sets its wishlist flag and saves it on
     * threadExecutor, then completes on the main thread. If the lookup returns null, fromCallable
     * makes the Completable fail.
     */
    override fun setRewardInWishlist(rewardCode: String, addToWishlist: Boolean): Completable =
            Single.fromCallable {
                // The value comes before the field name here, the reverse of the getObservable
                // argument order.
                localRepository.getCopyByField(BpRewardDataContract.BpReward::class.java, rewardCode, BpRewardDataContract.BpReward.REWARD_CODE_FIELD)
            }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.from(threadExecutor))
                    .map {
                        it.isInWishlist = addToWishlist
                        localRepository.save(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .toCompletable()
                    
    /**
     * Comments are not written to the local store; each call goes to the server and delivers on
     * the main thread.
     */
    override fun getRewardComments(idReward: String): Single<List<BpRewardDataContract.BpComment>> =
            tokenRepository.getTokenOrGuest()
                    .observeOn(Schedulers.io())
                    .flatMap { tokenObj -> remoteRepository.getRewardComment(tokenObj.token, idReward)
                            .observeOn(AndroidSchedulers.mainThread()) }

    override fun getRewardsCategory(): Observable<List<BpRewardDataContract.BpRewardCategory>> =
            localRepository.getObservableList(BpRewardDataContract.BpRewardCategory::class.java)

    /**
     * Uses getToken rather than getTokenOrGuest, unlike the other remote calls in this class.
     */
    override fun sendReview(code: String, rewardReview: BpRewardDataContract.Request.BpRewardReview): Completable =
            tokenRepository.getToken()
                    .observeOn(Schedulers.io())
                    .flatMapCompletable {
                        remoteRepository.sendReview(it.token, code, rewardReview)
                    }

    /**
     * Stores the user's chosen money and points on one price plan, then returns that plan re-read
     * from the store. For example, pricePlanId 7 with price 12.5 and points 500 sets those two
     * fields on plan 7 only.
     */
    override fun updateLocalPricePlan(rewardCode: String, pricePlanId: Long, price: Double, points: Long): Single<BpRewardDataContract.BpPricePlan> =
            Single.fromCallable {
                localRepository.getCopyByCode(BpRewardDataContract.BpReward::class.java, rewardCode)
            }.subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.from(threadExecutor))
                    .map {
                        // firstOrNull turns an unknown pricePlanId into a no-op here, but the
                        // reward is still saved, and the first call at the end then throws
                        // NoSuchElementException.
                        it.pricePlans.firstOrNull { it.id == pricePlanId }?.run {
                            this.moneyDynamicPricePlanUserSetting = price
                            this.pointsDynamicPricePlanUserSetting = points
                        }
                        localRepository.save(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        // Waits for the first emission that holds a non-null reward, so the plan
                        // returned comes from the saved record rather than the edited copy.
                        getRewardDetails(rewardCode)
                                .filter { it.value != null }
                                .map { it.value!! }
                                .firstOrError()
                    }
                    .map {
                        it.pricePlans.first { it.id == pricePlanId }
                    }


    //region functions to init local data
    internal fun initializeRewardLocalAttributes(reward: BpRewardDataContract.BpReward) {
        // Derives epoch-millisecond fields from the date strings. A null or empty string leaves
        // the long field untouched, and a string that Joda DateTime cannot parse throws, which
        // fails the surrounding stream.
        if (!reward.startDate.isNullOrEmpty()) {
            reward.startDateLong = DateTime(reward.startDate).millis
        }
        if (!reward.endDate.isNullOrEmpty()) {
            reward.endDateLong = DateTime(reward.endDate).millis
        }
        reward.pricePlans.forEach { pricePlan ->
            pricePlan.pointsDouble = pricePlan.points?.toDouble() ?: 0.0
            if (!pricePlan.startDate.isNullOrEmpty()) {
                pricePlan.startDateLong = DateTime(pricePlan.startDate).millis
            }
            if (!pricePlan.endDate.isNullOrEmpty()) {
                pricePlan.endDateLong = DateTime(pricePlan.endDate).millis
            }
        }
    }

    // Keeps only the price plans whose channel is "O" or empty
    private fun filterMobilePermittedChannels(reward: BpRewardDataContract.BpReward) {
        // Builds a new list without the excluded plans and assigns it back, so the original list
        // object is never modified.
        reward.pricePlans = reward.pricePlans.toMutableList().apply {
            removeAll(reward.pricePlans.filterNot { it.channel == "O" || it.channel == "" })
        }
    }
    //endregion functions to init local data
}
