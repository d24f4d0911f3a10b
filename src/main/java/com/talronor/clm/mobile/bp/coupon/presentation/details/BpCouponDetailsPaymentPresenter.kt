/*
 * Presenter for the coupon payment details screen. It receives each new view state from the
 * details view model through BasePresenter and passes it on to the view, which redraws itself and
 * takes the toolbar title from the same state.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponDetailsPaymentView
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponDetailsViewModel
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponDetailsViewState
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpCouponDetailsPaymentPresenter(
        val router: Architecture.Router,
        val view: BpCouponDetailsPaymentView,
        viewModel: BpCouponDetailsViewModel,
        private val analytics: ClmAnalytics,
        uiEventResolver: Architecture.UiEventHandler
) : BasePresenter<BpCouponDetailsViewState, BpCouponDetailsViewModel>(viewModel, uiEventResolver), BpCouponContract.BpCouponDetailsPaymentPresenter {

    /**
     * Base handling runs first; then render and the title update both read this one state object.
     */
    override fun onViewStateChanged(state: BpCouponDetailsViewState) {
        super.onViewStateChanged(state)
        view.render(state)
        view.setToolbarTitle(state.title)
    }

    private fun sendAnalytics(coupon: BpCouponDataContract.BpCoupon) {}
}
