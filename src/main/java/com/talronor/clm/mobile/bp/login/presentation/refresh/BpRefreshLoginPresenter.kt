/*
 * Connects the refresh-login screen's user inputs to its view model, and turns view-model state
 * and result events into navigation, dialogs and snackbars. Subscriptions to the view's streams
 * are made once, at construction, and are added to the inherited disposables. State arrives
 * through onViewStateChanged: a successful login leaves the screen, and any other state is
 * rendered. Error events can open the one-time-password dialog or start a reCAPTCHA check whose
 * token is fed back into a captcha login. The dialog's callbacks reach the view model through the
 * listener methods.
 */
package com.talronor.clm.mobile.bp.login.presentation.refresh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.presentation.BpOtpInsertCodeDialog
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.login.presentation.RESET_PASSWORD_ROUTE
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.google.android.gms.safetynet.SafetyNet
import io.reactivex.rxkotlin.addTo

/**
 * Implements the OTP listener so it can pass itself to BpOtpInsertCodeDialog and receive that
 * dialog's callbacks.
 */
class BpRefreshLoginPresenter(private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                              private val view: BpLoginContract.BpRefreshLoginView,
                              viewModel: BpLoginContract.BpRefreshLoginViewModel,
                              private val router: Architecture.Router,
                              val analytics: ClmAnalytics,
                              uiEventHandler: Architecture.UiEventHandler,
                              val uiEventResolver: Architecture.UiEventResolver) :
        BasePresenter<BpLoginContract.BpLoginViewState, BpLoginContract.BpRefreshLoginViewModel>(viewModel, uiEventHandler),
        BpLoginContract.BpRefreshLoginPresenter,
        BpOtpContract.BpOtpListener {

    init {
        view.resetPasswordPressed()
                .subscribe {
                    router.nextScreen(RESET_PASSWORD_ROUTE)
                    view.hideKeyboard()
                }.addTo(disposables)

        view.resendActivationPressed()
                .subscribe {
                    router.nextScreen(BpLoginContract.BpLoginRoutes.BpResendVerificationRoute)
                    view.hideKeyboard()
                }.addTo(disposables)

        view.loginPressed()
                .subscribe {
                    view.requestToolbarFocus()
                    // Focus moves to the toolbar before validation, and login is requested only
                    // when the view model reports the credentials valid, so an invalid form sends
                    // nothing.
                    if (viewModel.isLoginPasswordValid()) {
                        viewModel.login()
                    }
                }.addTo(disposables)

        view.loginChanged()
                .subscribe { viewModel.loginChanged(it) }
                .addTo(disposables)

        view.passwordChanged()
                .subscribe { viewModel.passwordChanged(it) }
                .addTo(disposables)

        view.facebookPressed()
                .subscribe { viewModel.loginWithSocial(FacebookSocialDelegate.DOMAIN) }
                .addTo(disposables)

        // Google social login domain
        view.googlePressed()
                .subscribe { viewModel.loginWithSocial("A") }
                .addTo(disposables)

        view.biometricPressed()
                .subscribe {
                    view.requestToolbarFocus()
                    viewModel.biometricPressed()
                }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every ON_START, so returning to the screen logs the view again.
        analytics.logView(BpGoogleAnalyticsClassName.LOGIN.first, BpGoogleAnalyticsClassName.LOGIN.second)
    }

    override fun onViewStateChanged(state: BpLoginContract.BpLoginViewState) {
        // Skips render on success; hiding keyboard and progress first keeps them from lingering
        // into the next screen.
        if (state.loginSuccessful) {
            view.hideKeyboard()
            view.hideProgress()
            router.nextScreen()
        } else {
            view.render(state)

            // Evaluated on each non-successful state. The permission flag is nullable, and the
            // comparison with true treats null as not granted, so a null value never opens the
            // prompt.
            if (state.showBiometricDialogAutomatically && state.supportBiometric && state.hasEncryptedPassword && state.grantedUserBiometricPermission == true) {
                viewModel.biometricPressed()
            }
        }
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is BpLoginContract.ActivateAccountSuccessResult -> uiEventResolver.showSnackbar(R.string.login_email_activation_success, Architecture.UiEventResolver.Style.SUCCESS, Architecture.UiEventResolver.Duration.LONG)
            is BpLoginContract.LoginOtpSendCodeAgainSuccessResult -> navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, true))
            else -> {
                super.handleSuccessEvent(successResult)
            }
        }

    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // This is a separate if and not a branch of the when, so an OTP cause still falls through
        // to the when below and reaches super.handleErrorEvent unless it is also a reCAPTCHA
        // ApiError.
        if (errorResult.cause is BpLoginContract.LoginShowOtpResult) {
            navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, false))
        }

        when {
            errorResult.cause is ApiError -> {
                // Only these two error codes start a reCAPTCHA check instead of the default error
                // handling.
                when (errorResult.cause.error){
                    "RECAPTCHA_INVALID", "RECAPTCHA_TOKEN_REQUIRED" -> validateReCaptcha()
                    else -> super.handleErrorEvent(errorResult)
                }
            }
            else -> super.handleErrorEvent(errorResult)
        }
    }

    private fun validateReCaptcha() {
        // Verifies with the resource site key. On success, a non-null token triggers
        // loginWithCaptcha, and a null token does nothing. On failure, the exception is only
        // printed.
        SafetyNet.getClient(view.getContext())
            .verifyWithRecaptcha(view.getContext().getString(R.string.recaptcha_site_key))
            .addOnSuccessListener { response ->
                response.tokenResult?.let { viewModel.loginWithCaptcha(it) }
            }
            .addOnFailureListener {
                it.printStackTrace()
            }
    }

    override fun onSmsCodeChanged(smsCode: String) {
        // This and the next two methods forward the OTP dialog's callbacks unchanged to the view
        // model.
        viewModel.onSmsCodeChanged(smsCode)
    }

    override fun onVerifyClicked() {
        viewModel.onVerifyClicked()
    }

    override fun onSendAgainClicked() {
        viewModel.onSendAgainClicked()
    }

    override fun onCloseClicked() {
        // Closing the dialog only hides progress; no login state is reset here.
        viewModel.hideProgress()
    }
}
