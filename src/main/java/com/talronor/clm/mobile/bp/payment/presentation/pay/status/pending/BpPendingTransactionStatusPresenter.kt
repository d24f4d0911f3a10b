/*
 * Presenter for the pending-payment status screen. Its init block turns the view's two
 * button-click streams into view-model calls, and `onStart` logs an analytics view before telling
 * the view model to start. Every state the view model emits arrives in `onViewStateChanged`. There
 * the first matching case wins: it routes to a result screen, launches an external app chooser,
 * saves the transaction id, shows a dialog, or hands the state to the view. The click
 * subscriptions go into the base class's `disposables`, so they live as long as that container
 * does.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.status.pending

import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.component.dialog.BpDialog
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpPendingTransactionStatusPresenter(
    private val view: BpPaymentContract.BpPendingTransactionStatusView,
    viewModel: BpPaymentContract.BpPendingTransactionStatusViewModel,
    private val router: Architecture.Router,
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<BpPaymentContract.BpPendingTransactionStatusViewState, BpPaymentContract.BpPendingTransactionStatusViewModel>(
        viewModel,
        uiEventHandler
    ), BpPaymentContract.BpPendingTransactionStatusPresenter {

    init {
        // The check button only asks the view model to check whether the application is installed.
        // The presenter acts on nothing here and reacts only to states that later reach
        // `onViewStateChanged`.
        view.onCheckAuthorizationPressed()
            .subscribe { viewModel.checkIfApplicationHasBeenInstalled() }
            .addTo(disposables)


        view.onCancelTransactionPressed()
            .subscribe { viewModel.cancelTransaction() }
            .addTo(disposables)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Both halves of the `PAYMENT_PENDING` pair are passed to `logView`, and the logging
        // happens before the view model is started.
        analytics.logView(BpGoogleAnalyticsClassName.PAYMENT_PENDING.first, BpGoogleAnalyticsClassName.PAYMENT_PENDING.second)
        viewModel.onStart()
    }

    /**
     * Branches are tried top to bottom and only the first match runs. A state whose status is
     * "ABORTED" routes away even if it also carries an intent. A state with `showDialog` true and
     * a non-null `detail` shows the dialog and ignores `detail`.
     */
    override fun onViewStateChanged(state: BpPaymentContract.BpPendingTransactionStatusViewState) {
        when {
            state.status == "ABORTED" -> {
                router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.AbortedTransactionStatusRoute(state.mobileTransactionId))
            }
            // The chooser is launched only once the mobile transaction id has been saved locally.
            // Right after launching, `viewModel.renderer()` is called.
            state.savedLocalMobileTransactionId && state.intent != null -> {
                startBancontactApplication(state.intent!!)
                viewModel.renderer()
            }
            // An intent is ready but the id is not yet saved, so only the save happens here.
            // Launching needs a state that reaches the branch above, with
            // `savedLocalMobileTransactionId` set.
            state.intent != null && state.canStartBancontactApplication -> {
                viewModel.saveMobileTransactionId(state.mobileTransactionId)
            }
            state.showDialog -> {
                showDialog()
            }
            // Each status string in `detail` maps to one route. An unrecognised status falls into
            // the empty else branch, so nothing happens and the view is not rendered either.
            state.detail != null -> {
                state.detail?.let { detailBE ->
                    when (detailBE.status) {
                        "AUTHORIZED" -> {
                            // The pump number is turned into a string for the transfer object. The
                            // direction is fixed to AUTHORIZED.
                            router.nextScreen(
                                BpPaymentContract.BpPaymentScreenRoute.AuthorizedTransactionStatusRoute(
                                    BpPaymentContract.BpCommonTransactionStatusTransfer(
                                        mobileTransactionId = detailBE.mobileTransactionId,
                                        direction = BpPaymentContract.PaymentStatusDirection.AUTHORIZED,
                                        pumpNo = detailBE.pumpNumber.toString(),
                                        mopId = detailBE.mopId
                                    )
                                )
                            )
                        }
                        "ABORTED" -> {
                            router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.AbortedTransactionStatusRoute(detailBE.mobileTransactionId))
                        }
                        "FINISHED" -> {
                            router.nextScreen(
                                BpPaymentContract.BpPaymentScreenRoute.FinishedTransactionStatusRoute(
                                    BpPaymentContract.BpFinishedTransactionStatusTransfer(
                                        mobileTransactionId = detailBE.mobileTransactionId,
                                        loyaltyTransactionId = detailBE.loyaltyTransactionId,
                                        mopId = detailBE.mopId
                                    )
                                )
                            )
                        }
                        "UNCOMPLETED" -> {
                            // Only the uncompleted route carries `ccvIntentUrl` from the detail,
                            // alongside the id and mop id.
                            router.nextScreen(
                                BpPaymentContract.BpPaymentScreenRoute.UncompletedTransactionStatusRoute(
                                    BpPaymentContract.BpCommonTransactionStatusTransfer(
                                        intentUrl = detailBE.ccvIntentUrl,
                                        mobileTransactionId = detailBE.mobileTransactionId,
                                        direction = BpPaymentContract.PaymentStatusDirection.UNCOMPLETED,
                                        mopId = detailBE.mopId,
                                    )
                                )
                            )
                        }
                        "FAILED" -> {
                            router.nextScreen(BpPaymentContract.BpPaymentScreenRoute.FailedTransactionStatusRoute(detailBE.mobileTransactionId))
                        }
                        else -> {}
                    }
                }
            }
            else -> view.render(state)
        }
    }

    /**
     * The intent is wrapped in a system chooser so the user picks which app handles it. The
     * chooser title comes from a string resource.
     */
    private fun startBancontactApplication(intent: Intent) {
        view.getContext().startActivity(
            Intent.createChooser(
                intent,
                view.getContext().getString(R.string.labels_payment_bancontact_chooser_title)
            )
        )
    }

    private fun showDialog() {
        // The OK button's listener is empty, so pressing it starts no presenter action.
        val dialog = BpDialog.getInstance(
            title = view.getContext().getString(R.string.profile_dialog_information),
            message = view.getContext().getString(R.string.labels_pay_dialog_missingBancontactApplication),
            positiveListener = { },
            positiveLabel = view.getContext().getString(R.string.dialog_ok)
        )
        navigator.showCLMDialog(dialog)
    }
}
