/*
 * Runs the transfer-points screen. The view's input streams feed the view model, and each new view
 * model state is either rendered or, once the case is sent, turned into navigation. A transfer
 * press checks that all fields are filled, the card number length and the points value before it
 * shows a confirmation dialog. Confirming calls transferPoints on the view model. Analytics
 * records the screen view on start and when the card scanner is used.
 */
package com.talronor.clm.mobile.bp.transfer_points

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.component.dialog.BpDialog
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpTransferPointsPresenter(
    val view: BpTransferPointsContract.BpTransferPointsView,
    val router: Router,
    val navigator: Navigator<NavigationScreen>,
    viewModel: BpTransferPointsContract.BpTransferPointsViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: UiEventHandler
)
    : BasePresenter<BpTransferPointsContract.BpTransferPointsViewState, BpTransferPointsContract.BpTransferPointsViewModel>(viewModel, uiEventHandler),
    BpTransferPointsContract.BpTransferPointsPresenter
{

    init {
        // Subscriptions are made in the constructor, so the view's streams must already exist when
        // the presenter is built. All of them are collected in disposables.
        view.transferPressed().subscribe { transferClick() }.addTo(disposables)

        // Each edit is forwarded to the view model, whose state transferClick later reads for
        // validation and the dialog.
        view.cardNumberChanged().subscribe { viewModel.cardNumberChanged(it) }.addTo(disposables)
        view.pointsChanged().subscribe { viewModel.pointsChanged(it) }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The first and second elements of the pair supply the two logView arguments.
        analytics.logView(BpGoogleAnalyticsClassName.TRANSFER_POINTS.first, BpGoogleAnalyticsClassName.TRANSFER_POINTS.second)
    }

    override fun onViewStateChanged(state: BpTransferPointsContract.BpTransferPointsViewState) {
        // A sent case skips rendering entirely. The route instead carries the state's points and
        // transactionId to the next screen.
        if (state.caseSent) {
            router.nextScreen(
                BpTransferPointsRoute(
                BpTransferPoints(
                    state.points,
                    state.transactionId
                ))
            )
        } else view.render(state)
    }

    private fun transferClick() {
        view.requestToolbarFocus()
        // Every check must pass before the transfer is offered for confirmation; any failure marks
        // the form invalid. A 12-character card number fails, a 13-character one passes.
        if (viewModel.allFieldsFilled()
            && validateCardNumber(viewModel.state.cardNumber)
            && viewModel.isPointsValueValid()
        ) view.showDialog(viewModel.state.cardNumber, viewModel.state.points)
        else view.invalidateForm()
    }

    override fun transferPoints() {
        viewModel.transferPoints()
    }

    override fun showConfirmDialog(dialog: BpDialog) {
        navigator.showCLMDialog(dialog)
    }

    // An empty number is accepted; otherwise at least 13 characters are required.
    override fun validateCardNumber(cardNumber: String): Boolean {
        if (cardNumber.isEmpty() || cardNumber.length >= 13) return true
        else return false
    }

    override fun sendAnalyticsCardScanner() {
        analytics.logView(BpGoogleAnalyticsClassName.LOYALTY_CARDS_SCANNER.first, BpGoogleAnalyticsClassName.LOYALTY_CARDS_SCANNER.second)
    }
}
