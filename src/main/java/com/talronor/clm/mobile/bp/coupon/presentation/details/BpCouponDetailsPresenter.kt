/*
 * Presents the coupon details screen. It logs a screen view to analytics when the lifecycle
 * reaches ON_START. It also passes each view state from the base presenter to the view for
 * drawing. The view model and UI event handler are handed to BasePresenter, which supplies the
 * state changes.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpCouponDetailsPresenter(
    val router: Architecture.Router,
    val view: BpCouponContract.BpCouponDetailsView,
    viewModel: BpCouponContract.BpCouponDetailsViewModel,
    private val analytics: ClmAnalytics,
    uiEventResolver: Architecture.UiEventHandler
) : BasePresenter<BpCouponContract.BpCouponDetailsViewState, BpCouponContract.BpCouponDetailsViewModel>(viewModel, uiEventResolver), BpCouponContract.BpCouponDetailsPresenter {



    /**
     * Invoked on each ON_START once this presenter is registered as a lifecycle observer, so
     * coming back to the screen logs another view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The COUPONS_DETAILS pair supplies both logView arguments, its first element and then its
        // second.
        analytics.logView(BpGoogleAnalyticsClassName.COUPONS_DETAILS.first, BpGoogleAnalyticsClassName.COUPONS_DETAILS.second)
    }

    override fun onViewStateChanged(state: BpCouponContract.BpCouponDetailsViewState) {
        // The base handling runs before render, so BasePresenter processes the state before this
        // screen draws it.
        super.onViewStateChanged(state)
        view.render(state)

    }

}
