/*
 * Declares the state, presenter, view and view-model types for the create-payment step of
 * redemption. The view model emits BpCreatePaymentViewState, the presenter reacts to it, and the
 * view renders it.
 */
package com.talronor.clm.mobile.bp.redemption.createpayment

import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

interface BpCreatePaymentContract {

    data class BpCreatePaymentViewState(
            val isSuccess: Boolean = false,
            override val stateNetwork: String? = null,
            override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    interface BpCreatePaymentPresenter:Architecture.Presenter{

    }
    interface BpCreatePaymentView : Architecture.Screen<BpCreatePaymentPresenter>,BaseView{
        fun render(state  : BpCreatePaymentViewState)

    }

    interface BpCreatePaymentViewModel: Architecture.ViewModel<BpCreatePaymentViewState>{
        /**
         * Coupons carried through this step, which the presenter reads when it routes on to basket
         * confirmation.
         */
        var coupons : List<BpBasketDataContract.Response.BpCoupon>
    }

}
