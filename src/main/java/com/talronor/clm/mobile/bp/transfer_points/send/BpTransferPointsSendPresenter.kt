/*
 * Drives the screen shown after a points transfer. In its constructor it subscribes to the view's
 * continue and check-details click streams. It logs a screen view on each lifecycle start and
 * passes view states that carry points to the view for rendering. Clicks navigate through the
 * router, either to the next screen or to a transaction details route chosen from the transaction
 * type in the view model state.
 */
package com.talronor.clm.mobile.bp.transfer_points.send

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpTransferPointsSendPresenter(
    val view: BpTransferPointsContract.BpTransferPointsSendView,
    val router: Architecture.Router,
    viewModel: BpTransferPointsContract.BpTransferPointsSendViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpTransferPointsContract.BpTransferPointsViewState, BpTransferPointsContract.BpTransferPointsSendViewModel>(viewModel, uiEventHandler), BpTransferPointsContract.BpTransferPointsSendPresenter {

    /**
     * Each click stream is requested once, here, and kept alive by the base presenter's
     * disposables until they are cleared.
     */
    init {
        view.buttonContinuePressed().subscribe {
            onContinueClick()
        }.addTo(disposables)

        view.checkDetailsPressed().subscribe {
            onCheckDetailsClick()
        }.addTo(disposables)

    }

    /**
     * Runs every time the lifecycle reaches ON_START, so returning to this screen logs the view
     * again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.TRANSFER_POINTS_SUCCESS.first,
            BpGoogleAnalyticsClassName.TRANSFER_POINTS_SUCCESS.second
        )
    }

    override fun onViewStateChanged(state: BpTransferPointsContract.BpTransferPointsViewState) {
        super.onViewStateChanged(state)
        // In the view model, points is set only together with a loaded transaction, so an empty
        // points string means there is nothing to show yet.
        if (state.points.isNotEmpty()) {
            view.render(state)
        }
    }

    private fun onContinueClick() {
        router.nextScreen()
    }

    private fun onCheckDetailsClick() {
        // Type "ER" opens the sale details route and "BR" opens the redemption route. Any other
        // type opens the generic details route. When the transaction is null, its type is null and
        // falls into the else branch, where the let skips navigation, so the click does nothing.
        when (viewModel.state.transaction?.type) {
            "ER" -> {
                viewModel.state.transaction?.let {
                    router.nextScreen(BpTransactionsContract.BpTransactionsRoutes.BpTransactionDetailsSaleRoute(it.transactionId))
                }
            }
            "BR" -> {
                viewModel.state.transaction?.let {
                    router.nextScreen(BpTransactionsContract.BpTransactionsRoutes.BpTransactionDetailsRedemptionRoute(it.transactionId))
                }
            }
            else -> {
                viewModel.state.transaction?.let {
                    router.nextScreen(BpTransactionsContract.BpTransactionsRoutes.BpTransactionDetailsRoute(it.transactionId))
                }
            }
        }

    }
}
