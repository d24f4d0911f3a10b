/*
 * Connects the login screen's user events to the view model, and turns the view model's state and
 * result events into navigation, dialogs and automatic biometric prompts. The init block
 * subscribes to each view stream and adds every subscription to the inherited disposables. Each
 * state change either routes onward after a successful login or renders the state. Error and
 * success events are sorted into the OTP code dialog, the activation dialogs, reCAPTCHA
 * verification, or the base handling. The presenter also serves as the OTP listener given to the
 * code dialog and passes its callbacks to the view model.
 */
package com.talronor.clm.mobile.bp.login

import android.app.AlertDialog
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpLoginContract.ActivateAccountResendErrorResult
import com.talronor.clm.mobile.bp.login.BpLoginContract.ActivateAccountRetryErrorResult
import com.talronor.clm.mobile.bp.login.BpLoginContract.ActivateAccountSuccessResult
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpLoginRoutes
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpLoginViewModel
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpLoginViewState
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
 * viewModel and uiEventHandler are handed to BasePresenter rather than stored here; the methods
 * below reach the view model through the inherited viewModel.
 */
class BpLoginPresenter(private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                       private val view: BpLoginContract.BpLoginView,
                       viewModel: BpLoginContract.BpLoginViewModel,
                       private val router: Architecture.Router,
                       val analytics: ClmAnalytics,
                       uiEventHandler: Architecture.UiEventHandler,
                       val uiEventResolver: Architecture.UiEventResolver) :
        BasePresenter<BpLoginViewState, BpLoginViewModel>(viewModel, uiEventHandler), BpLoginContract.BpLoginPresenter,
        BpOtpContract.BpOtpListener {

    init {
        // Focus moves to the toolbar and errors are cleared before routing to the reset-password
        // screen; the keyboard is hidden last.
        view.resetPasswordPressed().subscribe {
            view.requestToolbarFocus()
            view.hideErrors()
            router.nextScreen(RESET_PASSWORD_ROUTE)
            view.hideKeyboard()
        }.addTo(disposables)

        view.resendActivationPressed().subscribe {
            navigateToResendVerification()
            view.hideKeyboard()
        }.addTo(disposables)

        view.loginPressed().subscribe {
            view.requestToolbarFocus()
            view.hideErrors()
            // When the login and password pair fails the check, nothing is sent and this handler
            // makes no further view call.
            if (viewModel.isLoginPasswordValid()) {
                viewModel.login()
            }
        }.addTo(disposables)

        // Every emitted login value goes straight to the view model, so its state follows the
        // field as the user types.
        view.loginChanged().subscribe { login ->
            viewModel.loginChanged(login)
        }.addTo(disposables)

        view.passwordChanged().subscribe { password ->
            viewModel.passwordChanged(password)
        }.addTo(disposables)

        view.facebookPressed().subscribe {
            viewModel.loginWithSocial(FacebookSocialDelegate.DOMAIN)
        }.addTo(disposables)

        view.googlePressed().subscribe {
            // The literal "A" is passed as the domain unchanged, while the Facebook button uses
            // FacebookSocialDelegate.DOMAIN.
            viewModel.loginWithSocial("A")
        }.addTo(disposables)

        view.biometricPressed().subscribe {
            view.requestToolbarFocus()
            viewModel.biometricPressed()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every ON_START, so returning to the screen logs the view again; the pair's first
        // and second values are passed as the two arguments.
        analytics.logView(BpGoogleAnalyticsClassName.LOGIN.first, BpGoogleAnalyticsClassName.LOGIN.second)
    }

    override fun onViewStateChanged(state: BpLoginViewState) {
        // A successful login hides progress and the keyboard and calls nextScreen with no route;
        // render is skipped for that state.
        if (state.loginSuccessful) {
            view.hideProgress()
            view.hideKeyboard()
            router.nextScreen()
        } else {
            view.render(state)
            // All four conditions must hold, and grantedUserBiometricPermission is compared with
            // true, so null counts as not granted. For example, supported with a stored encrypted
            // password but permission null renders the state without opening the prompt.
            if (state.showBiometricDialogAutomatically && state.supportBiometric && state.hasEncryptedPassword && state.grantedUserBiometricPermission == true) {
                viewModel.biometricPressed()
            }
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // The OTP check is the chain's first branch, so an OTP error only opens the code dialog.
        if (errorResult.cause is BpLoginContract.LoginShowOtpResult) {
            // The OTP test looks at errorResult.cause, while the activation checks test
            // errorResult itself; this dialog gets false as the flag, and the send-again success
            // path passes true.
            navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, false))
        } else if(errorResult is ActivateAccountResendErrorResult) {
            showResendActivationDialog()
        } else if (errorResult is ActivateAccountRetryErrorResult) {
            showRetryActivationDialog()
        } else if((errorResult.cause as? ApiError)?.error.let { it == "RECAPTCHA_INVALID" || it == "RECAPTCHA_TOKEN_REQUIRED" }) {
            validateReCaptcha()
        } else {
            super.handleErrorEvent(errorResult)
        }
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Only an activation success opens a dialog here; a send-again OTP success reopens the
        // code dialog, and every other result goes to the base class.
        if (successResult is ActivateAccountSuccessResult) {
            showSuccessActivationDialog()
        }
        else if(successResult is BpLoginContract.LoginOtpSendCodeAgainSuccessResult) {
            navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, true))
        } else {
            super.handleSuccessEvent(successResult)
        }
    }

    override fun setBiometricPermission(granted: Boolean) {
        viewModel.setBiometricPermission(granted)
    }

    private fun validateReCaptcha() {
        // The site key is read from the view model's current state at the moment the error
        // arrives.
        SafetyNet.getClient(view.getContext()).verifyWithRecaptcha(viewModel.state.captchaPublicKey)
            .addOnSuccessListener { response ->
                val userResponseToken = response.tokenResult
                // A null token leaves login untouched; a failure below only prints the stack
                // trace, and no view update follows either way.
                userResponseToken?.let { viewModel.loginWithCaptcha(userResponseToken) }

            }
            .addOnFailureListener { e ->
                e.printStackTrace()
            }
    }

    private fun navigateToResendVerification() {
        router.nextScreen(BpLoginRoutes.BpResendVerificationRoute)
    }

    /**
     * The negative button has no listener, so it only dismisses; the positive button goes to the
     * same route as the resend-activation button.
     */
    private fun showResendActivationDialog() {
        errorAlertDialogBuilder()
            .setMessage(R.string.login_email_activation_resend_dialog_description)
            .setNegativeButton(R.string.login_email_activation_resend_dialog_negative_label, null)
            .setPositiveButton(R.string.login_email_activation_resend_dialog_positive_label) { _, _ ->
                navigateToResendVerification()
            }
            .show()
    }

    /**
     * The positive button asks the view model to activate the account again; the negative button
     * only dismisses.
     */
    private fun showRetryActivationDialog() {
        errorAlertDialogBuilder()
            .setMessage(R.string.login_email_activation_retry_dialog_description)
            .setNegativeButton(R.string.login_email_activation_retry_dialog_negative_label, null)
            .setPositiveButton(R.string.login_email_activation_retry_dialog_positive_label) { _, _ ->
                viewModel.activateAccount()
            }
            .show()
    }

    private fun showSuccessActivationDialog() {
        successAlertDialogBuilder()
            .setMessage(R.string.login_email_activation_success)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    /**
     * Both builders take view.getContext() at call time, so they must be used while the view is
     * attached.
     */
    private fun errorAlertDialogBuilder(): AlertDialog.Builder {
        return AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle)
            .setCustomTitle(LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_error_title, null))
    }

    private fun successAlertDialogBuilder(): AlertDialog.Builder {
        return AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle)
            .setCustomTitle(LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_success_title, null))
    }

    /**
     * The OTP dialog's callbacks are forwarded unchanged to the view model.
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

    override fun onCloseClicked() {
        // Closing the code dialog only hides progress; nothing here resets the entered code.
        viewModel.hideProgress()
    }
}
