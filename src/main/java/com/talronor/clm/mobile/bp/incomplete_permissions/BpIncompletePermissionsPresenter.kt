/*
 * Drives the screen where a customer completes consent permissions before moving on to the home
 * route. Construction subscribes to the view's confirm stream and at once shows an information
 * dialog. Confirm checks the terms checkbox and the permission switches before asking the view
 * model to edit the customer. Switch, checkbox and OTP dialog callbacks are passed straight to the
 * view model. Results come back through the base presenter: an OTP-required error opens the code
 * dialog with this presenter as its listener, and a PermissionSuccessUpdate routes home.
 */
package com.talronor.clm.mobile.bp.incomplete_permissions

import android.app.AlertDialog
import android.view.LayoutInflater

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsContract.IncompletePermissionsRoutes.INCOMPLETE_PERMISSIONS_HOME_ROUTE
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsContract.IncompletePermissionsRoutes.INCOMPLETE_PERMISSIONS_PRIVACY_POLICY_ROUTE
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsContract.IncompletePermissionsRoutes.INCOMPLETE_PERMISSIONS_TERMS_ROUTE
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsContract.PermissionSuccessUpdate
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.presentation.BpOtpInsertCodeDialog
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

import io.reactivex.rxkotlin.addTo

class BpIncompletePermissionsPresenter(
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val view: BpIncompletePermissionsContract.BpIncompletePermissionsView,
    viewModel: BpIncompletePermissionsContract.BpIncompletePermissionsViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpIncompletePermissionsContract.BpIncompletePermissionsViewState, BpIncompletePermissionsContract.BpIncompletePermissionsViewModel>(viewModel, uiEventHandler), BpIncompletePermissionsContract.BpIncompletePermissionsPresenter, BpOtpContract.BpOtpListener {

    init {
        // The subscription goes into the base presenter's disposables, so it is released with the
        // presenter's other subscriptions rather than outliving the screen.
        view.onConfirmPressed()
                .subscribe {
                    onConfirmPressed()
                }.addTo(disposables)

        // Shown during construction, so the view must already supply a usable context when the
        // presenter is created.
        showInfoDialog()
    }

    override fun onViewStateChanged(state: BpIncompletePermissionsContract.BpIncompletePermissionsViewState) {
        view.render(state)
    }

    override fun onConfirmPressed() {
        // The terms checkbox is checked first, so an unticked box shows only the inline error
        // whatever the switches hold; editCustomer runs only when both checks pass.
        if (view.isCheckBoxChecked()) {
            // A neutral switch state leads to a dialog asking the user to choose permissions
            // instead of submitting anything.
            if (!view.isSwitchNeutral()) {
                viewModel.editCustomer()
            } else {
                showPermissionsNotSelected()
            }
        } else {
            // The error text is read from the view's context each time confirm is pressed.
            val cbErrorText = view.getContext().getString(R.string.incomplete_permission_terms_and_conditions_error_empty)
            view.showCheckBoxError(cbErrorText)
        }
    }

    override fun onAdvertsPermissionSwitched(value: Boolean) {
        viewModel.onAdvertsPermissionSwitched(value)
    }

    override fun onGeoLocationPermissionSwitched(value: Boolean) {
        viewModel.onGeoLocationPermissionSwitched(value)
    }

    override fun onAnalyticsPermissionSwitched(value: Boolean) {
        viewModel.onAnalyticsPermissionSwitched(value)
    }

    override fun onThirdPartyAdvertsPermissionSwitched(value: Boolean) {
        viewModel.onThirdPartyAdvertsPermissionSwitched(value)
    }

    override fun onTAndCPermissionChecked(value: Boolean) {
        viewModel.onTAndCPermissionChecked(value)
    }

    override fun showTermsAndConditions() {
        router.nextScreen(INCOMPLETE_PERMISSIONS_TERMS_ROUTE)
    }

    override fun showPrivacyPolicy() {
        router.nextScreen(INCOMPLETE_PERMISSIONS_PRIVACY_POLICY_ROUTE)
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        when (errorResult.cause) {
            is BpMemberContract.EditProfileShowOtpResult -> {
                // Passing this presenter as the listener routes the dialog's code, verify, resend
                // and close callbacks back to the methods below.
                navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, false))
            }
            else -> {
                // Any other error cause keeps the base presenter's default handling.
                super.handleErrorEvent(errorResult)
            }
        }
    }

    override fun onSmsCodeChanged(smsCode: String) {
        viewModel.onSmsCodeChanged(smsCode)
    }

    override fun onVerifyClicked() {
        viewModel.onVerifyClicked()
    }

    override fun onSendAgainClicked() {
        viewModel.onSendAgainClicked()
    }

    override fun onCloseClicked() {
        // Closing the OTP dialog only clears the progress state through the view model.
        viewModel.hideProgress()
    }

    private fun showInfoDialog() {
        // The null listener means OK simply dismisses the dialog.
        AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle)
                .setMessage(R.string.incomplete_permission_dialog_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
    }

    private fun showPermissionsNotSelected() {
        errorAlertDialogBuilder()
                .setMessage(R.string.incomplete_permission_empty_dialog_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
    }

    /**
     * Shared builder that adds the error title view; callers add their own message and buttons
     * before showing it.
     */
    private fun errorAlertDialogBuilder(): AlertDialog.Builder {

        // Inflated without a parent because the dialog hosts the title itself, so root layout
        // params in the layout file are ignored.
        val titleView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_error_title, null)

        return AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle)
                .setCustomTitle(titleView)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is PermissionSuccessUpdate -> {
                router.nextScreen(INCOMPLETE_PERMISSIONS_HOME_ROUTE)
            }
            else -> {
                // Every success other than PermissionSuccessUpdate keeps the base presenter's
                // handling.
                super.handleSuccessEvent(successResult)
            }
        }
    }
}
