/*
 * Turns coupon queries and refreshes into streams for the presentation layer. Reads go straight to
 * the repository. Each status list builds a PredicateFactory filter on status, sorts by
 * hasExpiryDate descending and then expiryDateLong ascending, and passes the result to getCoupons.
 * Writes return a Completable that is moved to the foreground scheduler, then passed through the
 * error handler and the network-state sync handler, in that order. The full refresh is also gated
 * by the synchronization use case, using the coupon sync interval.
 */
package com.talronor.clm.mobile.bp.coupon.domain

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

class BpCouponUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: BpCouponContract.BpCouponRepository,
    private val internetNetworkState: ApplicationContract.ApplicationState,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase,
    private val synchronizationInterval: BpSynchronizationInterval.BpCouponWrapperSynchronizationInterval,
    private val predicateFactory: PredicateFactory
) : UseCase(schedulerApplier, internetNetworkState), BpCouponContract.BpCouponUseCase {

    /**
     * Refreshes a single coupon by id. This path has no synchronization-interval check, so it
     * always reaches the repository.
     */
    override fun updateCoupon(couponId: Long): Completable {
        return repository.updateCoupon(couponId)
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * Unlike the update methods, this read applies no scheduler switch and no error handler, so
     * the caller's subscription decides both.
     */
    override fun getCoupon(couponId: Long): Observable<ClmOptional<BpCouponDataContract.BpCoupon>> =
        repository.getCouponDetails(couponId)

    override fun getCoupons(
        sort: CLMSortPredicate?, filterPredicate: CLMFilterPredicate?, countPredicate: CLMCountPredicate?
    ): Observable<List<BpCouponDataContract.BpCoupon>> = repository.getCoupons(sort, filterPredicate, countPredicate)

    /**
     * Active coupons are those whose status is "I". They come back ordered by expiryDateLong,
     * soonest to expire first, and coupons without an expiry date after all of them.
     */
    override fun getSortedActiveCoupons(): Observable<List<BpCouponDataContract.BpCoupon>> =
        predicateFactory.sort(predicateFactory.equal("status", "I"), arrayOf("hasExpiryDate", "expiryDateLong"), arrayOf(Order.DESCENDING, Order.ASCENDING))
            .let { repository.getCoupons(it) }

    /**
     * Uses the same two-key order as the active list, filtered to status "U". For example, the
     * coupons (true, 9), (false, 0) and (true, 5) come back as (true, 5), (true, 9), (false, 0).
     */
    override fun getSortedUsedCoupons(): Observable<List<BpCouponDataContract.BpCoupon>> =
        predicateFactory.sort(predicateFactory.equal("status", "U"), arrayOf("hasExpiryDate", "expiryDateLong"), arrayOf(Order.DESCENDING, Order.ASCENDING))
            .let { repository.getCoupons(it) }

    /**
     * Filters to status "E" with the same two-key sort.
     */
    override fun getSortedExpiredCoupons(): Observable<List<BpCouponDataContract.BpCoupon>> =
        predicateFactory.sort(predicateFactory.equal("status", "E"), arrayOf("hasExpiryDate", "expiryDateLong"), arrayOf(Order.DESCENDING, Order.ASCENDING))
            .let { repository.getCoupons(it) }

    /**
     * The home list holds at most 10 active coupons. The limit is applied after the sort, so these
     * are the 10 soonest-expiring, in the active list's order.
     */
    override fun getHomeCoupons(): Observable<List<BpCouponDataContract.BpCoupon>> =
        predicateFactory.limit(predicateFactory.sort(
            predicateFactory.equal("status", "I"),
            arrayOf("hasExpiryDate", "expiryDateLong"), arrayOf(Order.DESCENDING, Order.ASCENDING)
        ), 10).let {
            repository.getCoupons(it)
        }

    /**
     * checkIfNeeded receives the contract class, forceUpdate and the configured interval, and its
     * transformer wraps the repository refresh before the scheduler and error steps are applied.
     */
    override fun updateCoupons(forceUpdate: Boolean): Completable =
        repository.updateCoupons()
            .compose(
                synchronizationUseCase.checkIfNeeded(
                    BpCouponDataContract.BpCoupon::class.java, forceUpdate, synchronizationInterval.interval
                )
            )
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(internetNetworkState.handleOnSyncCompletable())
}
