/*
 * Presents the success screen after a virtual pot send. It logs a success view on each ON_START
 * and sends finish clicks to the router's default next screen. Check-details clicks become a
 * transaction details route picked by transaction type. When no transaction id is available, it
 * asks the view model to post an error instead of navigating. Error results of the virtual pot
 * type are shown as a long error snackbar.
 */
package com.talronor.clm.mobile.bp.virtual_pot.send

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult

import io.reactivex.rxkotlin.addTo

class BpVirtualPotSendSuccessPresenter(
    val view: BpVirtualPotContract.BpVirtualPotSendSuccessView,
    val router: Architecture.Router,
    viewModel: BpVirtualPotContract.BpVirtualPotSendViewModel,
    private val analytics: ClmAnalytics,
    private val uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<BpVirtualPotContract.BpVirtualPotSendViewState, BpVirtualPotContract.BpVirtualPotSendViewModel>(viewModel, uiEventHandler), BpVirtualPotContract.BpVirtualPotSendSuccessPresenter {

    init {
        // Both click streams are subscribed once at construction and collected in disposables.
        view.buttonFinishPressed().subscribe { onFinishClick() }.addTo(disposables)
        view.checkDetailsPressed().subscribe { onCheckDetailsClick() }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.VIRTUAL_POT_SUCCESS.first, BpGoogleAnalyticsClassName.VIRTUAL_POT_SUCCESS.second)
    }

    private fun onFinishClick() {
        router.nextScreen()
    }

    /**
     * Example: type "ER" with id 7 opens the sale details route for 7, "BR" opens the redemption
     * route, and any other type opens the generic route. A null transaction falls to the else
     * branch because its type is null, then posts the empty-transaction error because its id is
     * also null. The same error is posted for a known type with a null id.
     */
    private fun onCheckDetailsClick() {
        val transaction = viewModel.state.transaction
        when (transaction?.type) {
            "ER" -> {
                viewModel.state.transaction?.transactionId?.let {
                    router.nextScreen(BpVirtualPotContract.BpVirtualPotRoutes.BpTransactionDetailsSaleRoute(it))
                } ?: viewModel.postErrorForEmptyTransaction()
            }
            "BR" -> {
                viewModel.state.transaction?.transactionId?.let {
                    router.nextScreen(BpVirtualPotContract.BpVirtualPotRoutes.BpTransactionDetailsRedemptionRoute(it))
                } ?: viewModel.postErrorForEmptyTransaction()
            }
            else -> {
                viewModel.state.transaction?.transactionId?.let {
                    router.nextScreen(BpVirtualPotContract.BpVirtualPotRoutes.BpTransactionDetailsRoute(it))
                } ?: viewModel.postErrorForEmptyTransaction()
            }
        }
    }

    /**
     * Other error result types are ignored here.
     */
    override fun handleErrorEvent(errorResult: ErrorResult) {
        if (errorResult is BpVirtualPotContract.BpVirtualPotErrorResult) {
            uiEventResolver.showSnackbar(R.string.virtual_pot_send_error_transaction, Architecture.UiEventResolver.Style.ERROR, Architecture.UiEventResolver.Duration.LONG)
        }
    }

}
