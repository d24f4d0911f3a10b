/*
 * Wires a change-password screen: the view's input streams are forwarded to the view model, and
 * its state and result events come back through the base presenter hooks. A successful change
 * shows a snackbar and returns to the previous screen. An error whose cause is the OTP-required
 * result, or a successful resend, opens the code dialog with this presenter as its listener. The
 * dialog's callbacks are then passed on to the view model.
 */
package com.talronor.clm.mobile.bp.member.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.presentation.BpOtpInsertCodeDialog
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

import io.reactivex.rxkotlin.addTo

class BpChangePasswordPresenter(
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    val view: BpMemberContract.BpChangePasswordView,
    viewModel: BpMemberContract.BpChangePasswordViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver) :
    BasePresenter<BpMemberContract.BpChangePasswordViewState, BpMemberContract.BpChangePasswordViewModel>(viewModel, uiEventHandler), BpMemberContract.BpChangePasswordPresenter, BpOtpContract.BpOtpListener {
    /**
     * Each subscription is added to disposables so the base presenter can release it, and each
     * text change goes straight to the view model.
     */
    init {
        view.oldPasswordChanged().subscribe { viewModel.oldPasswordChanged(it) }.addTo(disposables)
        view.newPasswordChanged().subscribe { viewModel.newPasswordChanged(it) }.addTo(disposables)
        view.newConfirmPasswordChanged().subscribe { viewModel.newConfirmPasswordChanged(it) }.addTo(disposables)
        view.onChangePasswordPressed().subscribe {
            view.requestToolbarFocus()
            viewModel.onChangePassword()
        }.addTo(disposables)
        view.onCancelPressed().subscribe {
            router.previousScreen()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.CUSTOMER_PROFILE_CHANGE_PASSWORD.first, BpGoogleAnalyticsClassName.CUSTOMER_PROFILE_CHANGE_PASSWORD.second)
    }

    override fun onViewStateChanged(state: BpMemberContract.BpChangePasswordViewState) {
        // A success state only hides the keyboard and skips render, because leaving the screen is
        // handled in handleSuccessEvent.
        if (state.isSuccessChangePassword) {
            view.hideKeyboard()
        } else view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when(successResult) {
            is BpMemberContract.ChangePasswordSuccessResult -> {
                uiEventResolver.showSnackbar(R.string.change_password_success, Architecture.UiEventResolver.Style.SUCCESS, Architecture.UiEventResolver.Duration.LONG)
                router.previousScreen()
            }
            is BpMemberContract.ChangePasswordOtpSendCodeAgainSuccessResult -> {
                // The dialog is opened again after a resend succeeds, with the same arguments as
                // in the OTP error path.
                navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, true))
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // The OTP requirement arrives as the cause of an error rather than as a success, so it is
        // checked before falling back to the default error handling.
        if (errorResult.cause is BpMemberContract.ChangePasswordShowOtpResult) {
            navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, true))
        }
        else super.handleErrorEvent(errorResult)
    }

    override val state: BpMemberContract.BpChangePasswordViewState
        get() = viewModel.state

    override fun onSmsCodeChanged(smsCode: String) {
        viewModel.onSmsCodeChanged(smsCode)
    }

    override fun onVerifyClicked() {
        viewModel.onVerifyClicked()
    }

    override fun onSendAgainClicked() {
        viewModel.onSendAgainClicked()
    }

    /**
     * Closing the dialog only hides the progress indicator, and no other view-model state is reset
     * here.
     */
    override fun onCloseClicked() {
        viewModel.hideProgress()
    }
}
