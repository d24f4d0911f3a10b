/*
 * Defines the coupon feature's contract: navigation routes, string keys and status codes, the
 * view, presenter, view-model, use-case and repository interfaces, and the models and view states
 * passed between them. Coupon data comes from the repository as Observable lists or optional
 * single coupons. The use case re-exposes these as sorted active, used and expired streams and a
 * home stream. Refresh calls return Completable, which carries no value, so new data is seen only
 * through the Observable getters. List and details views receive immutable state objects through
 * render.
 */
package com.talronor.clm.mobile.bp.coupon

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract
import com.talronor.clm.mobile.bp.util.dictionary.data.model.BpDictionary
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.Serializable

interface BpCouponContract {

    /**
     * Being sealed, a `when` over routes is exhaustive across the three cases, and Serializable
     * lets a route be stored wherever a serializable value is accepted.
     */
    sealed class BpCouponRoutes: Serializable {
        /**
         * Only this route carries data, the coupon id. The other two are argument-free singletons.
         */
        class BpCouponDetailsRoute(val couponId: Long): BpCouponRoutes()
        object BpSignUpRoute : BpCouponRoutes()
        object BpCardViewRouteWithoutBackstack : BpCouponRoutes()
    }

    companion object {
        const val ID = "id"
        const val STATUS = "status"
        const val CouponTypeCode = "couponTypeCode"
        const val CouponNumber = "couponNumber"
        /**
         * Single-letter status codes. Active is "I", not "A", so compare against these constants
         * rather than literal guesses.
         */
        const val CouponStatusUsed = "U"
        const val CouponStatusActive = "I"
        const val CouponStatusExpired = "E"
        /**
         * The key name indicates the expiry date is held as a long, which makes it directly usable
         * as a numeric sort or filter key.
         */
        const val EXPIRY_DATE = "expiryDateLong"
        const val CouponStatuses = "COUPON_STATUSES"
    }

    interface BpCouponView : Architecture.Screen<BpCouponPresenter>, BaseView
    interface BpCouponPresenter : Architecture.Presenter

    interface BpCouponListView : Architecture.Screen<BpCouponListPresenter>, BaseView {
        fun render(state: BpCouponViewState)
    }

    interface BpCouponListPresenter : Architecture.Presenter {
        fun toDetails(couponId: Long)
    }

    interface BpCouponViewModel : Architecture.ViewModel<BpCouponViewState> {
        fun updateCoupons()
    }

    interface BpCouponDetailsView : Architecture.Screen<BpCouponDetailsPresenter>, BaseView {
        fun render(state: BpCouponDetailsViewState)
    }

    interface BpCouponDetailsPaymentView : Architecture.Screen<BpCouponDetailsPaymentPresenter>, BaseView {
        fun render(state: BpCouponDetailsViewState)
        fun setToolbarTitle(title: String?)
    }

    interface BpCouponDetailsViewModel : Architecture.ViewModel<BpCouponDetailsViewState>

    interface BpCouponDetailsPresenter : Architecture.Presenter
    interface BpCouponDetailsPaymentPresenter : Architecture.Presenter

    interface BpCouponUseCase : Architecture.UseCase {
        /**
         * forceUpdate defaults to false. The repository's updateCoupons takes no flag, so any
         * decision to skip a refresh must be made in the use case.
         */
        fun updateCoupons(forceUpdate: Boolean = false): Completable
        fun updateCoupon(couponId: Long): Completable
        fun getCoupon(couponId: Long): Observable<ClmOptional<BpCouponDataContract.BpCoupon>>

        fun getSortedActiveCoupons(): Observable<List<BpCouponDataContract.BpCoupon>>

        fun getSortedUsedCoupons(): Observable<List<BpCouponDataContract.BpCoupon>>

        fun getSortedExpiredCoupons(): Observable<List<BpCouponDataContract.BpCoupon>>

        fun getHomeCoupons(): Observable<List<BpCouponDataContract.BpCoupon>>

        /**
         * Every predicate is optional and defaults to null, so callers pass only the ones they
         * need, by name.
         */
        fun getCoupons(
            sort: CLMSortPredicate? = null,
            filterPredicate: CLMFilterPredicate? = null,
            countPredicate: CLMCountPredicate? = null
        ): Observable<List<BpCouponDataContract.BpCoupon>>
    }


    interface BpCouponRepository : Architecture.Repository, Architecture.LocalRepository {
        fun getCoupons(
            sort: CLMSortPredicate? = null,
            filterPredicate: CLMFilterPredicate? = null,
            countPredicate: CLMCountPredicate? = null
        ): Observable<List<BpCouponDataContract.BpCoupon>>

        fun updateCoupons(): Completable
        fun updateCoupon(couponId: Long): Completable
        /**
         * A call to getCoupons with no arguments resolves to the defaulted overload above, because
         * this one requires a predicate.
         */
        fun getCoupons(predicate: Predicate): Observable<List<BpCouponDataContract.BpCoupon>>
        fun getCouponDetails(couponId: Long): Observable<ClmOptional<BpCouponDataContract.BpCoupon>>
    }


    class BpCouponModel(val couponId: Long, val history: Boolean) : Serializable

    /**
     * Pairs a title value with the fragment shown under that tab. BpCouponTabs keeps the list
     * order as given.
     */
    data class BpCouponTab(val titleRes: Int, val view: Fragment)
    data class BpCouponTabs(val fragmentsWithTitles: List<BpCouponTab>)

    /**
     * Every field has a default, so BpCouponViewState() is a valid empty state with progress
     * hidden. Derive new states with copy().
     */
    data class BpCouponViewState(
        val couponsActiveList: List<BpCouponDataContract.BpCoupon> = emptyList(),
        val couponsUsedList: List<BpCouponDataContract.BpCoupon> = emptyList(),
        val couponsExpiredList: List<BpCouponDataContract.BpCoupon> = emptyList(),
        val showProgress: Boolean = false,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState


    /**
     * Unlike the list state, showProgress defaults to true, so a freshly built details state shows
     * progress. couponStatusList is a var, the only mutable field in either state.
     */
    data class BpCouponDetailsViewState(
        val coupon: BpCouponDataContract.BpCoupon? = null,
        val title: String = "",
        var couponStatusList: List<BpDictionary> = emptyList(),
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val showProgress: Boolean = true
    ) : BaseViewModel.ApplicationViewState

}
