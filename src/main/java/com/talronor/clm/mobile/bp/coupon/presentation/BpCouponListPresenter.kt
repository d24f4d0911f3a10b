/*
 * Drives the coupon list screen. On lifecycle start it asks the view model to refresh coupons and
 * logs a screen view. Each new view state goes straight to the view's render through the base
 * presenter's onViewStateChanged hook. Tapping a coupon routes to its details screen, carrying
 * only the coupon id.
 */
package com.talronor.clm.mobile.bp.coupon.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpCouponListPresenter(
    val view: BpCouponContract.BpCouponListView,
    private val router: Architecture.Router,
    viewModel: BpCouponContract.BpCouponViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val analytics: ClmAnalytics
) : BasePresenter<BpCouponContract.BpCouponViewState, BpCouponContract.BpCouponViewModel>(viewModel, uiEventHandler),
    BpCouponContract.BpCouponListPresenter {

    /**
     * Runs on every ON_START once this presenter observes a lifecycle, so returning to the screen
     * refreshes the coupons and logs another view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        viewModel.updateCoupons()
        analytics.logView(
            BpGoogleAnalyticsClassName.COUPONS_LIST.first,
            BpGoogleAnalyticsClassName.COUPONS_LIST.second
        )
    }

    override fun toDetails(couponId: Long) {
        router.nextScreen(BpCouponContract.BpCouponRoutes.BpCouponDetailsRoute(couponId))
    }

    override fun onViewStateChanged(state: BpCouponContract.BpCouponViewState) {
        view.render(state)
    }
}
