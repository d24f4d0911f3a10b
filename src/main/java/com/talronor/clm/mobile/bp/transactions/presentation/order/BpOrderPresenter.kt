/*
 * Presenter for the order screen: it passes the view model and UI event handler to BasePresenter
 * and exposes the view and router as public properties.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.order

import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpOrderPresenter(

    val view: BpTransactionsContract.BpOrderView,
    viewModel: BpTransactionsContract.BpOrderViewModel,
    val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler

) : BasePresenter<BpTransactionsContract.BpOrderViewState, BpTransactionsContract.BpOrderViewModel>(
    viewModel,
    uiEventHandler
),
    BpTransactionsContract.BpOrderPresenter{

    /**
     * Passes each state it is given to the view's render call unchanged, with no mapping or
     * filtering.
     */
    override fun onViewStateChanged(state: BpTransactionsContract.BpOrderViewState) {
        view.render(state)
    }



}
