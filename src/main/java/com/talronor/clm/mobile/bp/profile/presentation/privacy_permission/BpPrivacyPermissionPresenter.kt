/*
 * Drives the privacy-permission editing screen: view clicks and permission toggles are forwarded
 * to the view model, and each view state it emits is rendered back onto the view. Saving asks the
 * view model to edit the customer, and the outcome comes back later through handleSuccessEvent or
 * handleErrorEvent. Those handlers either confirm with a snackbar and go back, or open the
 * one-time-password dialog. That dialog reports to this presenter through the OTP listener
 * methods, which again only forward to the view model, so control can pass between dialog and
 * results several times before a success closes the screen.
 */
package com.talronor.clm.mobile.bp.profile.presentation.privacy_permission

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.presentation.BpOtpInsertCodeDialog
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpPrivacyPermissionView
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpPrivacyPermissionViewModel
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpPrivacyPermissionViewState
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

import io.reactivex.rxkotlin.addTo

class BpPrivacyPermissionPresenter(private val navigator: Navigator<NavigationScreen>,
                                   private val view: BpPrivacyPermissionView,
                                   viewModel: BpPrivacyPermissionViewModel,
                                   private val router: Router,
                                   uiEventHandler: UiEventHandler,
                                   val uiEventResolver: UiEventResolver
) : BasePresenter<BpPrivacyPermissionViewState, BpPrivacyPermissionViewModel>(viewModel, uiEventHandler),
    BpProfileContract.BpPrivacyPermissionPresenter, BpOtpContract.BpOtpListener {

    init {
        // Both subscriptions are added to the inherited disposables, so whatever clears that
        // container also stops these streams; they are made in init, so the view must already
        // expose them when the presenter is built.
        view.onSavePressed().subscribe { onSavePressed() }.addTo(disposables)
        view.onCancelPressed().subscribe { previousScreen() }.addTo(disposables)
    }

    /**
     * Called with each state the view model emits; the view redraws from the whole state object it
     * is given.
     */
    override fun onViewStateChanged(state: BpPrivacyPermissionViewState) {
        view.render(state)
    }

    /**
     * The toggle callbacks keep no state here; each value goes straight to the view model, and its
     * effect reaches the view only through the next state passed to onViewStateChanged.
     */
    override fun onAdvertsPermissionSwitched(value: Boolean) {
        viewModel.onAdvertsPermissionSwitched(value)
    }

    override fun onEmailPermissionChecked(value: Boolean) {
        viewModel.onEmailPermissionChecked(value)
    }

    override fun onSmsPermissionChecked(value: Boolean) {
        viewModel.onSmsPermissionChecked(value)
    }

    override fun onPhonePermissionChecked(value: Boolean) {
        viewModel.onPhonePermissionChecked(value)
    }

    override fun onPostPermissionChecked(value: Boolean) {
        viewModel.onPostPermissionChecked(value)
    }

    override fun onPushPermissionChecked(value: Boolean) {
        viewModel.onPushPermissionChecked(value)
    }

    override fun onPublOnlinePermissionChecked(value: Boolean) {
        viewModel.onPublOnlinePermissionChecked(value)
    }

    override fun onGeoLocationPermissionSwitched(value: Boolean) {
        viewModel.onGeoLocationPermissionSwitched(value)
    }

    override fun onThirdPartyAdvertsPermissionSwitched(value: Boolean) {
        viewModel.onThirdPartyAdvertsPermissionSwitched(value)
    }

    /**
     * Also reached from the view's save stream in init; the result arrives later as a success or
     * error event rather than as a return value.
     */
    override fun onSavePressed() {
        viewModel.editCustomer()
    }

    private fun previousScreen() {
        router.previousScreen()
    }

    /**
     * Both edit-profile results, with or without a code, end the same way: a long success
     * snackbar, then the previous screen. A successful repeated code request instead reopens the
     * code dialog with the flag true, and any other result falls to the base handling.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is BpMemberContract.EditProfileSuccessResult -> {
                uiEventResolver.showSnackbar(R.string.edit_profile_success, UiEventResolver.Style.SUCCESS, UiEventResolver.Duration.LONG)
                previousScreen()
            }
            is BpMemberContract.EditProfileOtpSuccessResult -> {
                uiEventResolver.showSnackbar(R.string.edit_profile_success, UiEventResolver.Style.SUCCESS, UiEventResolver.Duration.LONG)
                previousScreen()
            }
            is BpMemberContract.EditProfileOtpSendCodeAgainSuccessResult -> {
                navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, true))
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }

    /**
     * The request to enter a one-time password arrives as the cause of an error result, so it is
     * checked before the base error handling and opens the code dialog with the flag false instead
     * of being reported as a failure.
     */
    override fun handleErrorEvent(errorResult: ErrorResult) {
        when (errorResult.cause) {
            is BpMemberContract.EditProfileShowOtpResult -> {
                navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, false))
            }
            else -> super.handleErrorEvent(errorResult)
        }
    }

    /**
     * The listener methods from here on are called by the code dialog, which receives this
     * presenter as its listener when it is opened.
     */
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
     * Closing the dialog only asks the view model to hide progress; the presenter neither
     * navigates nor shows a message here.
     */
    override fun onCloseClicked() {
        viewModel.hideProgress()
    }

}
