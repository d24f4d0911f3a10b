/*
 * Presenter for the coupon screen with no behaviour of its own: it keeps the view and analytics,
 * and passes an untyped view model and the UI event handler to BasePresenter with Any as the state
 * type.
 */
package com.talronor.clm.mobile.bp.coupon.presentation

import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpCouponPresenter(
    val view: BpCouponContract.BpCouponView,
    private val analytics: ClmAnalytics,
    viewModel: Architecture.ViewModel<Any>,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler), BpCouponContract.BpCouponPresenter {

}
